// Stand-in for the app protocol's generated protobuf enum: where a reported fix came from.
package com.didi.sdk.foundation.protobuf;

public enum GPSSource {
    GPSSourceFromGPSModel(0), GPSSourceFromNetwork(1);

    private final int value;

    GPSSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
