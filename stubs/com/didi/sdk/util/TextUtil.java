// Stand-in for the shared SDK's text helper (com.didi.sdk.util.TextUtil).
package com.didi.sdk.util;

import android.text.TextUtils;

public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
