package com.didi.sdk.business.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import spi.ServiceFinder;

/**
 * The app's entry to dialogs: the registered {@link DialogServiceProvider}, or the plain
 * {@link AlertDialogService} when none is registered. Calls without a context use the current
 * activity. Loading timeouts given here are in seconds.
 */
public final class DialogServiceHolder {

    private static final DialogServiceHolder INSTANCE = new DialogServiceHolder();
    private static final DialogServiceProvider DEFAULT = new AlertDialogService();

    private DialogServiceHolder() {
    }

    public static DialogServiceHolder getInstance() {
        return INSTANCE;
    }

    @NonNull
    public static DialogServiceProvider getDialogService() {
        DialogServiceProvider provider = ServiceFinder.find(DialogServiceProvider.class).get();
        return provider == null ? DEFAULT : provider;
    }

    @Nullable
    public Dialog showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        return getDialogService().showDialog(context, info, null);
    }

    @Nullable
    public Dialog showSimpleDialog(Context context, DialogServiceProvider.DialogInfo info) {
        return showDialog(context, info);
    }

    @Nullable
    public Dialog showDialog(Context context, DialogServiceProvider.DialogInfo info,
                             @Nullable DialogServiceProvider.ButtonClickCallback callback) {
        return getDialogService().showDialog(context, info, callback);
    }

    /** The listener hears each click in both its forms. */
    @Nullable
    public Dialog showDialog(Context context, DialogServiceProvider.DialogInfo info,
                             @Nullable DialogServiceProvider.OnDialogClickListener<?> listener) {
        return getDialogService().showDialog(context, info, listener == null ? null
                : (type, position, text) -> {
                    listener.onDialogClick(type, position, text);
                    listener.onClick(String.valueOf(type), null, null);
                });
    }

    @Nullable
    public DialogServiceProvider.DialogController showLoading() {
        return showLoading(null, null, true, 0, null);
    }

    @Nullable
    public DialogServiceProvider.DialogController showLoading(@Nullable Context context, @Nullable String msg,
                                                              boolean cancelable, long timeoutSeconds,
                                                              @Nullable DialogInterface.OnCancelListener listener) {
        return getDialogService().showLoading(context, msg, cancelable, timeoutSeconds * 1000L, listener);
    }

    @Nullable
    public DialogServiceProvider.DialogController showLoadingDialog(@Nullable Context context, @Nullable String msg,
                                                                    boolean cancelable, long timeoutSeconds,
                                                                    @Nullable DialogInterface.OnCancelListener listener) {
        return showLoading(context, msg, cancelable, timeoutSeconds, listener);
    }

    public void hideLoading() {
        getDialogService().hideLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    /** Dismisses the loading dialog. */
    public void dismissDialog() {
        hideLoading();
    }
}
