// Stands in for the push SDK's channel names (com.didi.sdk.push.manager.DPushType).
package com.didi.sdk.push.manager;

public enum DPushType {
    TENCENT_PUSH("tencent_push");

    private final String name;

    DPushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
