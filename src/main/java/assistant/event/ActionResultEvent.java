/*
 * Carries an action result and its status code (success 1, failed 2, skipped 3) as an event
 * object.
 */
package assistant.event;

import com.didi.map.sdk.assistant.net.action.ActionResult;

public class ActionResultEvent {

    /**
     * 执行结果：成功
     */
    public static final int  STATUS_SUCESS = 1;

    /**
     * 执行结果：失败
     */
    public static final int  STATUS_FAILED = 2;

    /**
     * 跳过，不执行
     */
    public static final int  STATUS_SKIPPED = 3;

    public int status;

    public ActionResult result;


    /**
     * Stores both values as given and does not check status against the three constants.
     */
    public ActionResultEvent(ActionResult result, int status) {
        this.result = result;
        this.status = status;
    }
}
