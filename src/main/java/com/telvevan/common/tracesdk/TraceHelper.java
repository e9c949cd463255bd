package com.telvevan.common.tracesdk;

import android.content.Context;

/** The trace status handed to the fused locator: 1 once the trace SDK has its channel, else 0. */
public final class TraceHelper {
    private TraceHelper() {
    }

    public static int getStatus(Context context) {
        return context != null && TraceSdk.getChannel(context) != null ? 1 : 0;
    }
}
