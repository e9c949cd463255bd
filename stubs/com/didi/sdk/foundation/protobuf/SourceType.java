// Stand-in for the app protocol's generated protobuf enum: which business source the driver serves.
package com.didi.sdk.foundation.protobuf;

public enum SourceType {
    SourceTypeHxz(1), SourceTypeHonghu(2);

    private final int value;

    SourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
