/*
 * Holds the outcome of one executed assistant action; the status starts as failed, so an executor
 * must set it to report success or skip.
 */
package app.assistant;

public class ActionExecutResult {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_SKIPPED = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_SUCCESS_DONOT_PLAY = 3;//不播报

    /**
     * 执行行为的结果状态：
     * <ul>
     * <li>0：成功</ul>
     * <li>1：跳过</ul>
     * <li>2：失败</ul>
     */
    public int exeStatus;
    /**
     * Defaults to code 3, success without playback; toString leaves it out.
     */
    public int closeType = STATUS_SUCCESS_DONOT_PLAY;


    public ActionExecutResult() {
        exeStatus = STATUS_FAILED;
    }

    public String toString() {
        return "ActionExecutResult{" +
                "exeStatus=" + exeStatus +
                '}';
    }
}
