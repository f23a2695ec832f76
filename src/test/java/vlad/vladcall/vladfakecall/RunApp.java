package vlad.vladcall.vladfakecall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app in Robolectric, its host here: mvn test -Dtest=RunApp
 * It opens the launcher activity that the manifest names, lets the first tick of TimerUtils land
 * and prints the chat lines then on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        ChatActivity chat = launch();
        ViewGroup rcView = chat.findViewById(R.id.rcView);
        // Only rows currently laid out are printed.
        for (int k = 0; k < rcView.getChildCount(); k++) {
            System.out.println(((TextView) rcView.getChildAt(k)).getText());
        }
    }

    /** The manifest's launcher activity, once Vlad's first line is in the chat. */
    static ChatActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest decides the class; launch fails on the cast if it is not ChatActivity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so views and adapter exist.
        ChatActivity chat = (ChatActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        // Exactly 1: if a later tick adds more first, this wait runs out.
        waitFor(() -> chat.arrayList.size() == 1);
        return chat;
    }

    /** Runs the main looper, where TimerUtils' thread posts its ticks, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds, about 5 s real and 50 s looper time. It returns quietly when time
        // runs out.
        for (int k = 0; k < 500 && !done.getAsBoolean(); k++) {
            // The real sleep lets the timer thread post before the looper is advanced.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
