// Stand-in for the text utility library's StringUtils (textutil.StringUtils).
package textutil;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
