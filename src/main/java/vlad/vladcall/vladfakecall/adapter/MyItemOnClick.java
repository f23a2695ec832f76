/*
 * Callback that the chat adapter invokes with an action string and row position.
 */
package vlad.vladcall.vladfakecall.adapter;

public interface MyItemOnClick {
    void onClick(String action, int position);
}
