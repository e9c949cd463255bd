package com.didichuxing.bigdata.dp.locsdk;

/**
 * The business scene the location SDK is used in.
 */
public enum DIDIScene {
    DEFAULT, NAVIGATION, PICKUP, ON_TRIP
}
