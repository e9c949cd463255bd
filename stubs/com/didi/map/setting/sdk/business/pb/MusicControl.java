// Stands in for the map-setting SDK's protobuf (Wire 1.x) enum MusicControl of the navi-conf service.
package com.didi.map.setting.sdk.business.pb;

import com.squareup.wire.ProtoEnum;

public enum MusicControl implements ProtoEnum {
    TurnDown(0),
    Pause(1);

    private final int value;

    MusicControl(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
