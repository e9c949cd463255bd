package com.didi.sdk.business.core.carstatus.api;

import androidx.fragment.app.FragmentActivity;

/**
 * Handles the end-off intercept of errno 118100 (red envelope); optional provider.
 */
public interface RedEnvelopeServiceProvider {

    interface ActionCallback {
        void onAction(int actionType, int actionCode, String actionMessage);
    }

    void handleIntercept(FragmentActivity activity,
                         OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData interceptData,
                         ActionCallback callback);
}
