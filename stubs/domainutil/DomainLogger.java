// Stand-in for the domain-service SDK's logger (domainutil.DomainLogger): writes to logcat.
package domainutil;

import android.util.Log;

public final class DomainLogger {
    private DomainLogger() {
    }

    public static void log(String msg) {
        Log.d("DomainService", String.valueOf(msg));
    }
}
