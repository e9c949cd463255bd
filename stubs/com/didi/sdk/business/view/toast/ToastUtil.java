// Stand-in for the DiDi view library's ToastUtil: shows a short system toast on the app context.
package com.didi.sdk.business.view.toast;

import android.content.Context;
import android.widget.Toast;

import com.didi.sdk.business.api.ContextProvider;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(int resId) {
        Context context = ContextProvider.instance().getAppContext();
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }
}
