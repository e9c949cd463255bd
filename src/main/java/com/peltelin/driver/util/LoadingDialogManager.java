/*
 * Keeps one shared LoadingDialog behind a lazily created singleton and shows it with a text
 * message, a string resource, or a plain loading indicator. Every show method calls dismiss first,
 * which releases the current dialog and cancels any pending timeout, so at most one dialog and one
 * timer exist at a time. When a timeout is requested, dismissRunnable is posted to the handler and
 * closes the dialog after the given number of seconds.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.tools.utils.TextUtil;

import dialog.LoadingDialog;

public final class LoadingDialogManager {

    public static final int DEFAULT_TIMEOUT_SECONDS = 25;
    public static final int SHORT_TIMEOUT_SECONDS = 20;
    public static LoadingDialogManager instance;
    /**
     * Bound to the looper of the thread that first calls getInstance, so timeout dismissals run on
     * that thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            LoadingDialogManager.this.dismiss();
        }
    };
    public LoadingDialog dialog;

    public static synchronized LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.release();
            this.dialog = null;
        }
        // Removing the pending dismissRunnable keeps an earlier timeout from closing a dialog that
        // is shown later.
        this.handler.removeCallbacks(this.dismissRunnable);
    }

    /**
     * Shows without a timeout; DEFAULT_TIMEOUT_SECONDS is passed, but it has no effect because
     * hasTimeout is false.
     */
    public void show(Context context, boolean cancel, String content) {
        showMessageWithTimeout(context, cancel, content, false, DEFAULT_TIMEOUT_SECONDS);
    }

    public void showWithTimeout(Context context, boolean cancel, String content, boolean timeout, int seconds) {
        dismiss();
        if (this.dialog == null) {
            this.dialog = new LoadingDialog(context);
        }
        // Unlike showMessageWithTimeout, empty content still goes through the no-dim dialog, with
        // an empty message instead of the plain loading indicator.
        if (TextUtil.isEmpty(content)) {
            this.dialog.showDialogWithoutDim(cancel, "");
        } else {
            this.dialog.showDialogWithoutDim(cancel, content);
        }
        if (timeout) {
            // The delay is in milliseconds, so 20 seconds posts the dismissal after 20000 ms.
            this.handler.postDelayed(this.dismissRunnable, (long) (seconds * 1000));
        }
    }

    public void showResWithTimeout(Context context, boolean cancel, int msgId, boolean timeout, int seconds) {
        String msg = null;
        // A msgId of zero or less skips the resource lookup and leaves the message null, which
        // shows an empty-text dialog.
        if (msgId > 0) {
            msg = context.getResources().getString(msgId);
        }
        showWithTimeout(context, cancel, msg, timeout, seconds);
    }

    public void showMessageWithTimeout(Context context, boolean cancel, String content, boolean hasTimeout, int seconds) {
        dismiss();
        if (this.dialog == null) {
            this.dialog = new LoadingDialog(context);
        }
        // Null or empty content shows the plain loading indicator rather than a message dialog.
        if (TextUtil.isEmpty(content)) {
            this.dialog.showLoading(cancel);
        } else {
            this.dialog.showDialog(cancel, content);
        }
        if (hasTimeout) {
            this.handler.postDelayed(this.dismissRunnable, (long) (seconds * 1000));
        }
    }

    public void showResIdWithTimeout(Context context, boolean cancel, int msgId, boolean hasTimeout, int seconds) {
        String msg = null;
        if (msgId > 0) {
            msg = context.getResources().getString(msgId);
        }
        showMessageWithTimeout(context, cancel, msg, hasTimeout, seconds);
    }

    /**
     * Shows the resource message with no timeout; a msgId of zero or less gives the plain loading
     * indicator.
     */
    public void showRes(Context context, boolean cancel, int msgId) {
        String msg = null;
        if (msgId > 0) {
            msg = context.getResources().getString(msgId);
        }
        showMessageWithTimeout(context, cancel, msg, false, DEFAULT_TIMEOUT_SECONDS);
    }
}
