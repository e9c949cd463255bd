// Stand-in for the OCR SDK's theme colour helper (same backgrounds as util.DrawableUtils); the
// text on a theme-coloured button is black or white, whichever stands out.
package theme;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import util.DrawableUtils;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static Drawable createSelectedBackground(String themeColor) {
        return DrawableUtils.createThemeBackground(themeColor);
    }

    public static Drawable createNormalBackground(int color) {
        return DrawableUtils.createSolidBackground(color);
    }

    public static Drawable createGradientBackground(String startColor, String endColor) {
        return DrawableUtils.createGradientBackground(startColor, endColor);
    }

    public static Drawable createButtonBackground(String themeColor) {
        return DrawableUtils.createButtonBackground(themeColor);
    }

    public static int getContrastTextColor(String themeColor) {
        int c = DrawableUtils.createTextColor(themeColor);
        double luminance = 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
        return luminance > 160 ? Color.BLACK : Color.WHITE;
    }
}
