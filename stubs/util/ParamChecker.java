// Stand-in for the safety SDK's argument check: a false condition throws with the message.
package util;

public final class ParamChecker {
    private ParamChecker() {
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
