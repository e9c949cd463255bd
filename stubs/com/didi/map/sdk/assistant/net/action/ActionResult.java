// Stand-in for the map voice-assistant SDK's action answer
// (com.didi.map.sdk.assistant.net.action.ActionResult): the action the server picked for a spoken
// command, its JSON parameters and the text to speak.
package com.didi.map.sdk.assistant.net.action;

public class ActionResult {
    public String action;
    public String params;
    public String ttsText;

    public ActionResult(String action, String params, String ttsText) {
        this.action = action;
        this.params = params;
        this.ttsText = ttsText;
    }

    @Override
    public String toString() {
        return "ActionResult{" + action + ", " + params + ", " + ttsText + "}";
    }
}
