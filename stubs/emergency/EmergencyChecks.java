// Stand-in for the emergency SDK's check registry (emergency.EmergencyChecks): the app registers
// one Checker at start; isEmergencyType asks it (false when none is registered).
package emergency;

public final class EmergencyChecks {
    private static volatile Checker checker;

    private EmergencyChecks() {
    }

    public abstract static class Checker {
        public abstract boolean isEmergencyType(boolean isEmergencyType);
    }

    public static void register(Checker c) {
        checker = c;
    }

    public static boolean isEmergencyType(boolean isEmergencyType) {
        Checker c = checker;
        return c != null && c.isEmergencyType(isEmergencyType);
    }
}
