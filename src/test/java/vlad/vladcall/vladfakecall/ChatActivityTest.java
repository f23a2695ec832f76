package vlad.vladcall.vladfakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Test
    public void opensChatWithVladsFirstLine() throws Exception {
        ChatActivity chat = RunApp.launch();
        assertEquals("Hi !", row(chat, 0).getText().toString());
        assertTrue(chat.ll_sendMs.isEnabled());
    }

    static TextView row(ChatActivity chat, int position) {
        return (TextView) chat.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
