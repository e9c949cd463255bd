/*
 * Shows a short failure toast only in debuggable builds, and only when SecurityTracker.getInstance
 * yields a tracker that holds a context. The flag starts false, so initDebuggable must run before
 * any toast can appear.
 */
package app.tracking.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.didichuxing.tracklib.SecurityTracker;

public class DebugToast {

    public static boolean debuggable = false;

    public static void showToastIfFailed(boolean isSuccess, String msg) {
        if (!debuggable || isSuccess) {
            return;
        }

        // The instanceof test also rejects null, so a missing tracker shows nothing.
        final Object instance = SecurityTracker.getInstance();
        if (instance instanceof SecurityTracker) {
            final SecurityTracker tracker = (SecurityTracker) instance;
            if (tracker.getContext() != null) {
                Toast.makeText(tracker.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void checkNoOp(boolean isSuccess, String msg) {
    }

    /**
     * Any throwable, including the NullPointerException from a null context, is swallowed and
     * leaves the flag unchanged.
     */
    public static void initDebuggable(Context context) {
        try {
            debuggable =
                    (context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Throwable t) {
        }
    }
}
