// Stand-in for the safety capture SDK's drawable helper: rounded backgrounds in the page's theme
// colours (colours as "#RRGGBB" strings from the guide response).
package util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class DrawableUtils {
    static final float RADIUS = 24f;

    private DrawableUtils() {
    }

    static int color(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    public static Drawable createSolidBackground(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(RADIUS);
        d.setColor(color);
        return d;
    }

    public static Drawable createThemeBackground(String themeColor) {
        return createSolidBackground(color(themeColor));
    }

    public static Drawable createGradientBackground(String startColor, String endColor) {
        GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{color(startColor), color(endColor)});
        d.setCornerRadius(RADIUS);
        return d;
    }

    /** An outlined button in the theme colour. */
    public static Drawable createButtonBackground(String themeColor) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(RADIUS);
        d.setColor(Color.WHITE);
        d.setStroke(2, color(themeColor));
        return d;
    }

    public static int createTextColor(String themeColor) {
        return color(themeColor);
    }
}
