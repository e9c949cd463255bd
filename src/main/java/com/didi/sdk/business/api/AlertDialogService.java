package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

import business.view.dialog.LoadingDialog;

/**
 * The dialog service used when no other is registered: android.app.AlertDialog for info dialogs
 * (one button: confirm; two: cancel + confirm; three: neutral + cancel + confirm) and the app's
 * LoadingDialog for loading. Dialogs need an Activity: the given context when it is one, else
 * the current activity.
 */
public class AlertDialogService implements DialogServiceProvider {

    private LoadingDialog loading;

    @Nullable
    static Activity activityOf(@Nullable Context context) {
        Activity activity = context instanceof Activity ? (Activity) context
                : ContextProvider.getInstance().getCurrentActivity();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    private static CharSequence text(String s) {
        if (s == null) {
            return null;
        }
        return s.indexOf('<') >= 0 ? Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY) : s;
    }

    @Nullable
    @Override
    public Dialog showDialog(Context context, DialogInfo info, @Nullable ButtonClickCallback callback) {
        Dialog dialog = build(context, info, callback);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    @Nullable
    @Override
    public Dialog createDialog(Context context, DialogInfo info) {
        return build(context, info, null);
    }

    @Nullable
    private Dialog build(Context context, DialogInfo info, @Nullable ButtonClickCallback callback) {
        Activity activity = activityOf(context);
        if (activity == null || info == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(text(info.title))
                .setMessage(text(info.content))
                .setCancelable(info.cancelable);
        List<DialogInfo.DialogButtonInfo> buttons = info.button;
        int count = buttons == null ? 0 : Math.min(buttons.size(), 3);
        for (int i = 0; i < count; i++) {
            final DialogInfo.DialogButtonInfo button = buttons.get(i);
            final int position = i;
            DialogInterface.OnClickListener listener = (d, which) -> {
                if (button.clickEvent != null && button.clickEvent.eventId != null) {
                    AnalyticsTracker.getInstance().trackEvent(button.clickEvent.eventId, button.clickEvent.params);
                }
                if (callback != null) {
                    callback.onClick(button.type, position, button.text);
                }
            };
            int fromEnd = count - 1 - i;
            if (fromEnd == 0) {
                builder.setPositiveButton(button.text, listener);
            } else if (fromEnd == 1) {
                builder.setNegativeButton(button.text, listener);
            } else {
                builder.setNeutralButton(button.text, listener);
            }
        }
        return builder.create();
    }

    @Nullable
    @Override
    public synchronized DialogController showLoading(Context context, @Nullable String msg, boolean cancelable,
                                                     long timeoutMillis,
                                                     @Nullable DialogInterface.OnCancelListener cancelListener) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return null;
        }
        if (loading != null) {
            loading.dismiss();
        }
        loading = LoadingDialog.create(activity, msg, cancelable, true, null);
        loading.getInstance().setOnCancelListener(cancelListener);
        loading.showTimed(timeoutMillis);
        return loading;
    }

    @Override
    public synchronized void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
