// Stand-in for the map voice-assistant SDK's local error result
// (com.didi.map.sdk.assistant.net.action.LocalErrorActionResult): an action made on the device for
// an engine error code, with no server answer.
package com.didi.map.sdk.assistant.net.action;

public class LocalErrorActionResult extends ActionResult {
    public int errorCode;

    @Override
    public String toString() {
        return "LocalErrorActionResult{" + errorCode + ", " + action + ", " + actionSkipTts + "}";
    }
}
