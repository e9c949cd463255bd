/*
 * Returns a color that keeps the red, green and blue channels of its input and takes a new alpha.
 */
package com.didi.sdk.business.core.hotmap.util;

import android.graphics.Color;

public final class ColorUtils {
    public static final int MAX_ALPHA = 255;

    public static int parseColorWithAlpha(String colorString, float alpha) {
        return withAlpha(Color.parseColor(colorString), alpha);
    }

    public static int withAlpha(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Alpha is a fraction scaled to 0-255, truncated and clamped; e.g. 0.5f gives 127, 1.5f
        // gives 255 and -0.2f gives 0.
        int alphaValue = (int) (alpha * 255.0f);
        if (alphaValue < 0) {
            alphaValue = 0;
        } else if (alphaValue > 255) {
            alphaValue = 255;
        }
        return Color.argb(alphaValue, red, green, blue);
    }
}
