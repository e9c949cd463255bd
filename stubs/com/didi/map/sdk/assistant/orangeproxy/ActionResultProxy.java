// Stand-in for the map voice-assistant SDK's action-result wrapper
// (com.didi.map.sdk.assistant.orangeproxy.ActionResultProxy): the action the assistant wants the
// host to run, by name with its JSON parameters.
package com.didi.map.sdk.assistant.orangeproxy;

public class ActionResultProxy {
    public final String action;
    public final String params;

    public ActionResultProxy(String action, String params) {
        this.action = action;
        this.params = params;
    }
}
