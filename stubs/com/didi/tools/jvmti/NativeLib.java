// Stand-in for the JVMTI APM library's native bridge (com.didi.tools.jvmti.NativeLib, libjvmtiapm.so).
// Without the native agent the runtime flags cannot be changed (non-zero results), no loaded
// classes are known, and stack traces come from Thread.getStackTrace.
package com.didi.tools.jvmti;

import java.util.List;

public class NativeLib {
    private boolean listening;

    public int setJdwpAllow(boolean allow) {
        return -1;
    }

    public int setJavaDebuggable(boolean debuggable, int state) {
        return -1;
    }

    public void attachInit() {
        listening = true;
    }

    public void attachRelease() {
        listening = false;
    }

    public void getLoadedClasses(List<String> out) {
    }

    public String getStackTrace(Thread thread, int maxCount) {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] trace = thread.getStackTrace();
        for (int i = 0; i < trace.length && i < maxCount; i++) {
            sb.append(trace[i]).append('\n');
        }
        return sb.toString();
    }
}
