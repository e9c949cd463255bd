package ag;

/**
 * Formats texts from the guide response for display: an escaped "\n" in the text becomes a line
 * break; a null text shows as empty.
 */
public final class TextFormatUtils {
    private TextFormatUtils() {
    }

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\\n", "\n");
    }
}
