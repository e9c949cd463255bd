// Stand-in for the recorder SDK's string helpers (util.StringUtils): null to "", and a parameter
// value with its line breaks removed and ends trimmed.
package util;

public final class StringUtils {
    private StringUtils() {
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String formatParamValue(String value) {
        return value == null ? "" : value.replace("\r", "").replace("\n", "").trim();
    }
}
