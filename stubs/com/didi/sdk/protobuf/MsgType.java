// Stand-in for the push SDK's protobuf message types (com.didi.sdk.protobuf.MsgType); numbers are this stand-in's own.
package com.didi.sdk.protobuf;

public enum MsgType {
    kMsgTypeAppPushMessageReq(0x0100),
    kMsgTypeTransRsp(0x0200);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
