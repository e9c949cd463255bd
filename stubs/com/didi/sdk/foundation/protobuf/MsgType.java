// Stands in for the protobuf-generated MsgType enum of the app's push protocol (a Wire 1.x
// ProtoEnum). The app names no constant of it; it only reads a constant's value.
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

public enum MsgType implements ProtoEnum {
    ;

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
