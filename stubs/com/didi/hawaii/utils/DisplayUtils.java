// Stand-in for the navigation/map SDK type com.didi.hawaii.utils.DisplayUtils (outside code, not served).
package com.didi.hawaii.utils;

public class DisplayUtils {
    public static int dip2px(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
