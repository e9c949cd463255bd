/*
 * Turns an action result proxy into an execution outcome for the assistant.
 */
package app.assistant;

import com.didi.map.sdk.assistant.orangeproxy.ActionResultProxy;

public interface ActionExecutor {
    ActionExecutResult execute(ActionResultProxy actionResultProxy);
}
