package vlad.vladcall.vladfakecall.util;

/**
 * Callbacks for TimerUtils.timeInterver; all except init run on the main thread.
 */
public interface CallBack {
    /**
     * 赋值或者初始化
     */
    void init();

    /**
     * 回调时间
     *
     * @param i : 已经过的计时次数
     */
    void callBackTime(int i);

    void callBackDone();
}
