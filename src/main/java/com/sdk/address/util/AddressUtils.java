package com.sdk.address.util;

import android.content.Context;

/**
 * Size helpers of the address views.
 */
public final class AddressUtils {
    private AddressUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return LocationCache.dpToPx(context, dp);
    }
}
