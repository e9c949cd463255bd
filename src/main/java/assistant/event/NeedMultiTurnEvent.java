/*
 * Event object that holds the action result for a multi-turn exchange.
 */
package assistant.event;

import com.didi.map.sdk.assistant.net.action.ActionResult;

/**
 * 需要多轮交互时发送的事件
 */
public class NeedMultiTurnEvent {

    public ActionResult actionResult;
}
