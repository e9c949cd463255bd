/* Stand-in for the logging SDK's levels, mapped onto android.util.Log priorities. */
package com.didi.sdk.logging;

import android.util.Log;

public enum Level {
    VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR), ASSERT(Log.ASSERT);

    public final int priority;

    Level(int priority) {
        this.priority = priority;
    }
}
