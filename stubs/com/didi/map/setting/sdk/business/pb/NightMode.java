// Stands in for the map-setting SDK's protobuf (Wire 1.x) enum NightMode of the navi-conf service.
package com.didi.map.setting.sdk.business.pb;

import com.squareup.wire.ProtoEnum;

public enum NightMode implements ProtoEnum {
    Auto(1),
    DayOnly(2),
    NightOnly(3);

    private final int value;

    NightMode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
