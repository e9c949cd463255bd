package com.didi.sdk.foundation.push.didi.connection;

import android.content.Context;

import com.didi.sdk.foundation.push.SpiDepsApi;
import com.didi.sdk.tpush.IConnectionRspListener;

/**
 * Follows the push link's state: logs each change and shows it in the push connection
 * service's notification.
 */
public class PushConnStateListener implements IConnectionRspListener {

    private static final String TAG = "PushConnState -> ";

    public final Context context;

    public PushConnStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConnectionStateChanged(int state) {
        SpiDepsApi.log(TAG, "state = " + state);
        PushConnService.onStateChanged(state);
    }
}
