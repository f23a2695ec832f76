/*
 * Runs a repeating countdown on a background Timer and relays each tick and the finish to the main
 * thread through a Handler. The timer, task and tick count are static, so each new countdown
 * cancels the one before it.
 */
package vlad.vladcall.vladfakecall.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 创建定时器
 */
public class TimerUtils {
    static Timer myTimer;
    static Handler handler=new Handler(Looper.getMainLooper());
    static TimerTask doThis;
    /**
     * Tick count shared by every countdown. Each timeInterver call resets it.
     */
    static int i;

    public static void doneTime() {
        if (myTimer != null) {
            myTimer.cancel();
        }
    }

    public static void timeInterver(final int times, final CallBack callBack) {
        doneTime();
        callBack.init();
        i = 0;
        myTimer = new Timer();
        doThis = new TimerTask() {
            public void run() {
                ++i;
                Log.e("TIME", i + "");
                // With times 3, ticks fire at 0, 2 and 4 seconds. The third tick posts
                // callBackDone before its own callBackTime.
                if (i >= times) {
                    doneTime();
                    handler.post(()->{callBack.callBackDone();});
                }
                handler.post(()->{
                    callBack.callBackTime(i);
                });
            }
        };
        myTimer.scheduleAtFixedRate(doThis, 0, 1000 * 2);
    }



}
