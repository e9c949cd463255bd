// Stands in for the protobuf-generated DriverOrderFilterType (the app's push protocol): why a
// broadcast order was filtered out before it was shown; only the value the app uses.
package com.didi.sdk.foundation.protobuf;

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
