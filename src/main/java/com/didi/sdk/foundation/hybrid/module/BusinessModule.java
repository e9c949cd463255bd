package com.didi.sdk.foundation.hybrid.module;

import android.content.Intent;

import com.didi.sdk.foundation.tools.BroadcastUtil;

/**
 * Business bridge of the hybrid pages: a page that interrupted a flow (verify code, etc.) reports
 * its result back to the native side, which answers with a run-success broadcast.
 */
public class BusinessModule {

    public static final String ACTION_RUN_SUCCESS = "action_business_module_run_success";

    public interface InterruptListener {
        void onInterrupt(int scene, String orderId, String msg);
    }

    public static void sendRunSuccessBroadcast(boolean success, Object data) {
        Intent intent = new Intent(ACTION_RUN_SUCCESS);
        intent.putExtra("params_success", success);
        if (data != null) {
            intent.putExtra("params_data", String.valueOf(data));
        }
        BroadcastUtil.sendBroadcast(intent);
    }
}
