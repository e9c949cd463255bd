package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/** The system's network locating (Android's network provider); DIDINLPManager holds none yet. */
public class OSNLPManager {
}
