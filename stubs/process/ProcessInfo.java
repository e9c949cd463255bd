// Stands in for the process-info library (process.ProcessInfo): the app's main process name.
package process;

import android.content.Context;

public final class ProcessInfo {

    private ProcessInfo() {
    }

    /** The process the application runs in by default (its manifest process, normally the package name). */
    public static String getMainProcessName(Context context) {
        String name = context.getApplicationInfo().processName;
        return name != null ? name : context.getPackageName();
    }
}
