package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The dialog service used when no other is registered: android.app.AlertDialog for info dialogs
 * (one button: confirm; two: cancel + confirm; three: neutral + cancel + confirm) and a plain
 * progress dialog for loading. Dialogs need an Activity: the given context when it is one, else
 * the current activity.
 */
public class AlertDialogService implements DialogServiceProvider {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Loading loading;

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
        loading = new Loading(activity, msg, cancelable, cancelListener);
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

    /** A progress wheel with an optional message. */
    private final class Loading implements DialogController {
        private final Dialog dialog;
        private final TextView message;
        private final Runnable autoDismiss = this::dismiss;

        Loading(Activity activity, @Nullable String msg, boolean cancelable,
                @Nullable DialogInterface.OnCancelListener cancelListener) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(activity));
            message = new TextView(activity);
            layout.addView(message);
            dialog = new Dialog(activity);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(cancelListener);
            setMessage(msg);
        }

        private void setMessage(@Nullable String msg) {
            message.setText(msg);
            message.setVisibility(TextUtils.isEmpty(msg) ? TextView.GONE : TextView.VISIBLE);
        }

        @Override
        public Dialog getInstance() {
            return dialog;
        }

        @Override
        public Dialog show() {
            return showTimed(0);
        }

        @Override
        public Dialog showTimed(long timeout) {
            dialog.show();
            mainHandler.removeCallbacks(autoDismiss);
            if (timeout > 0) {
                mainHandler.postDelayed(autoDismiss, timeout);
            }
            return dialog;
        }

        @Override
        public boolean isShowing() {
            return dialog.isShowing();
        }

        @Override
        public Dialog showMessage(@Nullable String msg) {
            if (!TextUtils.isEmpty(msg)) {
                setMessage(msg);
            }
            return show();
        }

        @Override
        public void dismiss() {
            mainHandler.removeCallbacks(autoDismiss);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
