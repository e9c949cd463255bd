package com.didi.sdk.tools.utils;

import android.content.Context;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** The status bar height in px from the system dimension; 0 when unknown. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
