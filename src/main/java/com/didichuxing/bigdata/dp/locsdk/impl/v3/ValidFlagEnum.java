package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * What a network-location request carries: nothing usable, cells only, Wi-Fi only, or both.
 */
public enum ValidFlagEnum {
    invalid, cell, wifi, mixed
}
