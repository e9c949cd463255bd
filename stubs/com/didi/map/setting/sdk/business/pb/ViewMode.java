// Stands in for the map-setting SDK's protobuf (Wire 1.x) enum ViewMode of the navi-conf service.
package com.didi.map.setting.sdk.business.pb;

import com.squareup.wire.ProtoEnum;

public enum ViewMode implements ProtoEnum {
    FollowCar(1),
    North(2);

    private final int value;

    ViewMode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
