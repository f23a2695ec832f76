/*
 * Holds one chat line: a speaker name, its text NoiDung, and isMe, which picks the row layout.
 */
package vlad.vladcall.vladfakecall.adapter;

/**
 * One line of the chat
 */
public class Vlad {
    public String Ten;
    public String NoiDung;
    public boolean isMe;

    public Vlad(String ten, String noiDung, boolean isMe) {
        Ten = ten;
        NoiDung = noiDung;
        this.isMe = isMe;
    }
}
