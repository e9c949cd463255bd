package config;

import com.didi.map.sdk.assistant.net.action.ActionResult;

/** The host's side of the voice assistant: runs the action the server picked for a command. */
public interface AssistantParams {
    void execute(ActionResult result);
}
