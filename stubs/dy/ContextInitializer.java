// Stand-in for the runtime-monitor SDK's switch holder (dy.ContextInitializer): whether the
// monitor is on and which processes it leaves alone.
package dy;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

public final class ContextInitializer {
    public static final Set<String> excludedProcesses = new HashSet<>();
    private static boolean enabled = true;

    private ContextInitializer() {
    }

    private static Context appContext;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The host app's version name ("" before initialize). */
    public static String getVersion() {
        if (appContext == null) {
            return "";
        }
        try {
            String name = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
