// Stand-in for the map SDK's util.ScreenUtils: dp to pixels at the device density.
package util;

import android.content.res.Resources;

public final class ScreenUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
