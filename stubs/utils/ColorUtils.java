// Stand-in for the eID SDK's colour helper: "#RRGGBB" strings with a fallback, and gradient
// button backgrounds.
package utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import util.DrawableUtils;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static Drawable createGradient(String startColor, String endColor) {
        return DrawableUtils.createGradientBackground(startColor, endColor);
    }
}
