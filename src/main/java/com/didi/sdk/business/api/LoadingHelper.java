package com.didi.sdk.business.api;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

/** The loading dialog of {@link DialogServiceHolder} (timeouts in seconds). */
public final class LoadingHelper {

    private static final LoadingHelper INSTANCE = new LoadingHelper();

    private LoadingHelper() {
    }

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    public void show() {
        DialogServiceHolder.getInstance().showLoading();
    }

    public void show(@Nullable Context context) {
        DialogServiceHolder.getInstance().showLoading(context, null, true, 0, null);
    }

    public void show(@Nullable Context context, @Nullable String msg, boolean cancelable, long timeoutSeconds,
                     @Nullable DialogInterface.OnCancelListener listener) {
        DialogServiceHolder.getInstance().showLoading(context, msg, cancelable, timeoutSeconds, listener);
    }

    public void hide() {
        DialogServiceHolder.getInstance().hideLoading();
    }

    public void dismiss() {
        hide();
    }

    public void dismiss(@Nullable Context context) {
        hide();
    }

    public void hideLoading() {
        hide();
    }

    public void dismissLoading() {
        hide();
    }
}
