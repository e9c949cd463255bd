// Stand-in for the startup SDK's LaunchGuard: when enabled, the splash sends a driver who is not
// logged in to login instead of the target page. On, as the gate of this driver app is;
// setEnabled(false) turns it off.
package startup;

public final class LaunchGuard {

    public static final LaunchGuard INSTANCE = new LaunchGuard();

    private volatile boolean enabled = true;

    private LaunchGuard() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
