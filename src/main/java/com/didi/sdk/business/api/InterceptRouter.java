package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * Shows the intercept the server sent with a start-off or grab (types 1 to 3): its dialog, over
 * activity, through {@link DialogServiceHolder}. Info that is not a dialog shows nothing.
 */
public final class InterceptRouter {

    private static final InterceptRouter INSTANCE = new InterceptRouter();

    private InterceptRouter() {
    }

    public static InterceptRouter getInstance() {
        return INSTANCE;
    }

    public void showIntercept(Activity activity, @Nullable Object info, @Nullable Object extra) {
        if (info instanceof DialogServiceProvider.DialogInfo) {
            DialogServiceHolder.getInstance().showDialog(activity, (DialogServiceProvider.DialogInfo) info);
        }
    }
}
