package com.didi.sdk.foundation.tools;

import android.content.Context;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.DialogServiceHolder;
import com.didi.sdk.business.api.DialogServiceProvider;

/** App context, logging and dialogs for the foundation tools. */
public final class FoundationHelper {

    private FoundationHelper() {
    }

    public static Context getAppContext2() {
        return ContextProvider.getInstance().getAppContext();
    }

    public static String getPackageName2() {
        return getAppContext2().getPackageName();
    }

    /** The current activity, or the application context when there is none. */
    public static Context getCurrentContext() {
        Context activity = ContextProvider.getInstance().getActivity();
        return activity != null ? activity : getAppContext2();
    }

    public static void logError(String msg) {
        AppLog.getLogger().error(msg);
    }

    public static void logThrowable(String msg, Throwable t) {
        AppLog.getLogger().error(msg, t);
    }

    public static void showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        DialogServiceHolder.getInstance().showDialog(context, info);
    }
}
