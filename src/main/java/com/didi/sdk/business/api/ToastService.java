package com.didi.sdk.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short messages to the driver as Android toasts on the main thread, over the application
 * context. Empty texts, and calls before there is a context, show nothing.
 */
public final class ToastService {

    private static final ToastService INSTANCE = new ToastService();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastService() {
    }

    public static ToastService getInstance() {
        return INSTANCE;
    }

    public void show(String text, int duration) {
        final Context context = ContextProvider.getInstance().getAppContext();
        if (context == null || text == null || text.isEmpty()) {
            return;
        }
        Runnable show = () -> Toast.makeText(context, text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }

    public void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void showToast(int resId) {
        Context context = ContextProvider.getInstance().getAppContext();
        if (context != null) {
            show(context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public void showSuccess(String text) {
        showToast(text);
    }

    public void showError(String text) {
        showToast(text);
    }

    public void showError(int resId) {
        showToast(resId);
    }
}
