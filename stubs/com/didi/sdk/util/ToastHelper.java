// Stand-in for the shared SDK's toast helper (com.didi.sdk.util.ToastHelper): a short Android toast.
package com.didi.sdk.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int textRes) {
        showToast(context, context.getString(textRes));
    }

    public static void showShortToast(Context context, int textRes) {
        showToast(context, context.getString(textRes));
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
