// Stand-in for the map voice-assistant SDK's wake scene (com.didi.map.sdk.assistant.ui.WakeScene):
// what woke the assistant, as raw JSON members for the request, and the tip shown while listening.
package com.didi.map.sdk.assistant.ui;

public class WakeScene {
    private final String sceneJson;
    private final String listenTip;

    public WakeScene(String sceneJson, String listenTip) {
        this.sceneJson = sceneJson;
        this.listenTip = listenTip;
    }

    public String getSceneJson() {
        return sceneJson;
    }

    public String getListenTip() {
        return listenTip;
    }
}
