package com.didi.sdk.foundation.protobuf;

/**
 * Why a broadcast order was filtered out before it was shown (reported with the order).
 */
public enum DriverOrderFilterType {
    /** Another driver got the order, or it was assigned elsewhere. */
    DriverOrderFilterType_AssignOtherStrived(1);

    private final int value;

    DriverOrderFilterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
