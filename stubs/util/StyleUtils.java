// Stand-in for the safety capture SDK's style helper (same backgrounds as DrawableUtils).
package util;

import android.graphics.drawable.Drawable;

public final class StyleUtils {
    private StyleUtils() {
    }

    public static Drawable createGradientBackground(String startColor, String endColor) {
        return DrawableUtils.createGradientBackground(startColor, endColor);
    }

    public static Drawable createOutlineBackground(String themeColor) {
        return DrawableUtils.createButtonBackground(themeColor);
    }

    public static int createTextColor(String themeColor) {
        return DrawableUtils.createTextColor(themeColor);
    }

    public static Drawable createCheckedBackground(String themeColor) {
        return DrawableUtils.createThemeBackground(themeColor);
    }

    public static Drawable createUncheckedBackground(int color) {
        return DrawableUtils.createSolidBackground(color);
    }
}
