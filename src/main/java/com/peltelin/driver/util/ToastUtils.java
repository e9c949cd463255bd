package com.peltelin.driver.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.tools.utils.Schedulers;

/** Short toasts on the main thread with the app context; empty text shows nothing. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Context context = ContextProvider.getInstance().getAppContext();
        if (context == null) {
            return;
        }
        Schedulers.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(int resId) {
        showToastRes(resId);
    }

    public static void show(CharSequence text) {
        showToast(text);
    }

    public static void showToastRes(int resId) {
        Context context = ContextProvider.getInstance().getAppContext();
        if (context != null) {
            showToast(context.getString(resId));
        }
    }
}
