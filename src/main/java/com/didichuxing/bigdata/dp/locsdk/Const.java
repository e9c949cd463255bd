package com.didichuxing.bigdata.dp.locsdk;

/**
 * Constants of the location SDK.
 */
public class Const {
    /** A network location younger than this is answered from the cache instead of a request. */
    public static final long minQpsIntervalMillis = 5000L;
}
