// Stand-in for the safety SDK's debug switch (off unless set).
package util;

public final class DebugSwitch {
    private static volatile boolean enabled;

    private DebugSwitch() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
