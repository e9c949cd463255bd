// Stand-in for the app protocol's generated protobuf enum: the coordinate system of a location.
package com.didi.sdk.foundation.protobuf;

public enum CoordinateType {
    WGS_84(0), GCJ_02(1), BD_09(2);

    private final int value;

    CoordinateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
