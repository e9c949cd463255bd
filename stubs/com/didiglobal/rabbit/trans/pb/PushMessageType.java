// Stand-in for the rabbit network SDK's push message types (com.didiglobal.rabbit.trans.pb.PushMessageType); numbers are this stand-in's own.
package com.didiglobal.rabbit.trans.pb;

public enum PushMessageType {
    kPushMessageTypeTransBackendRsp(0x0301);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
