package com.peltelin.driver.order_serving;

import android.os.Bundle;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** Callbacks of the serving page's requests. */
public interface IOrderServingCallbacks {

    /** End of charging: the bill's arguments, or the server's refusal. */
    interface IChargeEndCallback {
        void onError(BaseNetResponse baseResponse);

        void onSuccess(Bundle bundle);
    }
}
