// Stand-in for an SDK screen utility known only by its shipped name (com.didi.sdk.util.hundredtwelveiuuypw_2).
package com.didi.sdk.util;

import android.content.Context;

public final class hundredtwelveiuuypw_2 {
    private hundredtwelveiuuypw_2() {
    }

    /** The screen width in pixels. */
    public static int hundredtwelvehneleqi(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
