// Stand-in for the runtime-monitor SDK's switch holder (dy.ContextInitializer): whether the
// monitor is on and which processes it leaves alone.
package dy;

import java.util.HashSet;
import java.util.Set;

public final class ContextInitializer {
    public static final Set<String> excludedProcesses = new HashSet<>();
    private static boolean enabled = true;

    private ContextInitializer() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
