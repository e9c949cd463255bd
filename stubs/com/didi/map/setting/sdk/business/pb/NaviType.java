// Stands in for the map-setting SDK's protobuf (Wire 1.x) enum NaviType of the navi-conf service.
package com.didi.map.setting.sdk.business.pb;

import com.squareup.wire.ProtoEnum;

public enum NaviType implements ProtoEnum {
    Unknown(0),
    NativeMap(1),
    GaodeNavi(2),
    BaiduNavi(3),
    GaodeMap(4),
    BaiduMap(5);

    private final int value;

    NaviType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
