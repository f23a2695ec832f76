package vlad.vladcall.vladfakecall.adapter;

/**
 * Who speaks a chat line
 */
public class Constance {
    /**
     * The adapter picks row layouts from Vlad.isMe, not from these labels.
     */
    public static final String Vlad = "Vlad";
    public static final String Me = "Me";
}
