/*
 * Converts dip values to pixels using a cached screen density and finds the status bar height,
 * falling back to 25dp when the system dimension is unavailable.
 */
package app.cardscan;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils2 {
    public static float density;

    /**
     * dip 转换成px
     *
     * @param dip dip
     * @return px
     */
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 25dip at density 1.5 gives
        // 37.5 + 0.5 = 38.
        return (int) (dip * getDensity(context) + 0.5);
    }

    public static float getDensity(Context context) {
        // The density is read once and kept in the static field, so later calls reuse the first
        // context's value.
        if (density <= 0) {
            DisplayMetrics metrics = context.getResources()
                    .getDisplayMetrics();
            density = metrics.density;
        }
        return density;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;

        Resources res = context.getResources();
        // getIdentifier returns 0 when no such resource exists, which leads to the 25dp fallback
        // below.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            try {
                result = res.getDimensionPixelSize(resourceId);
            } catch (Resources.NotFoundException e) {
                // 获取失败时按 25dp 处理
                result = dipToPx(context,25);
            }
        } else {
            result = dipToPx(context,25);
        }

        return result;
    }


}
