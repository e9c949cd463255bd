package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;

/** Logs when network locating starts and stops, with how long it ran. */
public class DIDINLPStatRequester {
    private final Context context;
    private long startTime;

    public DIDINLPStatRequester(Context context) {
        this.context = context;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        LogHelper.log("nlp started");
    }

    public void stop() {
        LogHelper.log("nlp stopped after " + (System.currentTimeMillis() - startTime) + " ms");
    }
}
