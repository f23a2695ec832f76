/*
 * Robolectric tests that drive ChatActivity through its scripted exchange. RunApp.launch waits for
 * Vlad's opening line; reply then taps send, picks one of two answers in the dialog that appears,
 * and runs the main looper until send is enabled and shows botron3 again. The tests check that
 * each chosen answer lands at an odd index marked isMe, that ten replies give twenty lines, that
 * send then opens no new dialog, that back finishes the activity, and that tapping a row stores
 * that line in ChatActivity.vladIntent.
 */
package vlad.vladcall.vladfakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Test
    public void opensChatWithVladsFirstLine() throws Exception {
        ChatActivity chat = RunApp.launch();
        assertEquals("Hi !", row(chat, 0).getText().toString());
        assertTrue(chat.ll_sendMs.isEnabled());
    }

    @Test
    public void repliesThroughTheWholeScript() throws Exception {
        ChatActivity chat = RunApp.launch();
        // Ten rounds alternating choices: after round k the user's answer sits at 2k+1 and Vlad's
        // lines at even indices, so round 3's answer is at index 7.
        for (int k = 0; k < 10; k++) {
            Dialog dialog = reply(chat, k % 2);
            String chosen = ((TextView) dialog.findViewById(k % 2 == 0 ? R.id.tv_tn1 : R.id.tv_tn2)).getText().toString();
            if (k == 0) {
                assertEquals("Hello Vlad! ", chosen);
                assertEquals("  Hello idol!", ((TextView) dialog.findViewById(R.id.tv_tn2)).getText().toString());
            }
            // Picking an answer must dismiss the dialog.
            assertFalse(dialog.isShowing());
            assertEquals(chosen, chat.arrayList.get(2 * k + 1).NoiDung);
            assertTrue(chat.arrayList.get(2 * k + 1).isMe);
        }
        assertEquals(20, chat.arrayList.size());
        // Index 18 holds Vlad's tenth and last line, the one before the final answer at 19.
        assertEquals("Ok, I'll be there soon.Now we are a little busy seeing you later.", chat.arrayList.get(18).NoiDung);
    }

    @Test
    public void sendAfterTheScriptAddsNothing() throws Exception {
        ChatActivity chat = RunApp.launch();
        Dialog last = null;
        for (int k = 0; k < 10; k++) {
            last = reply(chat, 0);
        }
        chat.ll_sendMs.performClick();
        // The latest dialog is still the one from round ten, so send opened no new one.
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(20, chat.arrayList.size());
    }

    @Test
    public void backArrowClosesTheChat() throws Exception {
        ChatActivity chat = RunApp.launch();
        chat.iv_back.performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void tappingALineSetsVladIntent() throws Exception {
        ChatActivity chat = RunApp.launch();
        reply(chat, 1);
        // Vlad's row aligns to the start and the user's to the end; masking keeps only those
        // gravity bits.
        assertEquals(Gravity.START, row(chat, 0).getGravity() & Gravity.START);
        assertEquals(Gravity.END, row(chat, 1).getGravity() & Gravity.END);
        row(chat, 1).performClick();
        assertSame(chat.arrayList.get(1), ChatActivity.vladIntent);
    }

    /** Taps send, picks reply 0 or 1 in the dialog and waits until send is ready again; returns the dialog. */
    static Dialog reply(ChatActivity chat, int choice) throws InterruptedException {
        chat.ll_sendMs.performClick();
        // Send stays unusable while the dialog waits for a choice.
        assertFalse(sendReady(chat));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice == 0 ? R.id.tv_tn1 : R.id.tv_tn2).performClick();
        // waitFor gives up silently after its limit, so the assertion below is what reports a
        // timeout.
        RunApp.waitFor(() -> sendReady(chat));
        assertTrue(sendReady(chat));
        return dialog;
    }

    /** Send is enabled and shows botron3. */
    static boolean sendReady(ChatActivity chat) {
        // Reads botron3's fill color to compare with the current send background.
        int ready = ((GradientDrawable) chat.getDrawable(R.drawable.botron3)).getColor().getDefaultColor();
        return chat.ll_sendMs.isEnabled()
                && ((GradientDrawable) chat.ll_sendMs.getBackground()).getColor().getDefaultColor() == ready;
    }

    static TextView row(ChatActivity chat, int position) {
        return (TextView) chat.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
