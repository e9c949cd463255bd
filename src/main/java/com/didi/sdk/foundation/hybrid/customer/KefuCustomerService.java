/*
 * Implements CustomerService on top of KefuSdk. Each lifecycle event, order update and message
 * goes straight to the SDK instance, and the SDK's three result events are relayed to the
 * Callback2 given at construction.
 */
package com.didi.sdk.foundation.hybrid.customer;

import android.app.Activity;

import com.didi.kefu.KefuSdk;

import org.json.JSONObject;

import kefu.KefuCallback;

/**
 * 使用内置KefuSdk实现
 */
public class KefuCustomerService extends CustomerService {

    public final KefuSdk kefuService;

    public KefuCustomerService(Callback2 callback, Activity activity) {
        super(callback, activity);
        // The SDK is built with the same activity and a KefuCallback that relays each event to the
        // constructor's callback unchanged.
        kefuService = new KefuSdk(
                new KefuCallback() {
                    @Override
                    public void onLocalFinish(JSONObject data) {
                        callback.onLocalFinish(data);
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onUploadFinish(JSONObject data) {
                        callback.onUploadFinish(data);
                    }
                }, activity
        );
    }

    @Override
    public void onStart() {
        kefuService.onStart();
    }

    @Override
    public void onResume() {
        kefuService.onResume();
    }

    @Override
    public void onPause() {
        kefuService.onPause();
    }

    @Override
    public void onDestroy() {
        kefuService.onDestroy();
    }

    @Override
    public void onOrderUpdate(JSONObject data) {
        kefuService.onOrderUpdate(data);
    }

    @Override
    public void handleMessage(JSONObject message) {
        // Subclasses such as CustomerServiceSupportImpl may defer calls to this method; here the
        // message is passed on at once.
        kefuService.handleMessage(message);
    }

}
