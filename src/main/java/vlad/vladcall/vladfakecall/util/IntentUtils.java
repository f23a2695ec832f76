/*
 * Ends the given activity by calling finish on it.
 */
package vlad.vladcall.vladfakecall.util;

import android.app.Activity;

public class IntentUtils {
    public static void goBack(Activity activity) {
        activity.finish();
    }
}
