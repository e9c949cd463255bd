package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.text.TextUtils;

import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.PageNameProvider;
import com.didi.sdk.business.api.WebParams;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;

/**
 * An arrived answer may carry a page the driver must pass first (intercept_url): it is opened and
 * the arrival is not applied.
 */
public final class ArrivedInterceptUtil {

    private ArrivedInterceptUtil() {
    }

    /** True (and the page opened) when data names an intercept page. */
    public static boolean isIntercepted(NOrderArrivedResponse.Data data) {
        if (data == null || TextUtils.isEmpty(data.intercept_url)) {
            return false;
        }
        Activity activity = ContextProvider.getInstance().getActivity();
        PageNameProvider.getInstance().openUrl(activity, data.intercept_url,
                new WebParams.Options.Builder().setMode(1).setFlag(true).build());
        return true;
    }
}
