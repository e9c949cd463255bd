/*
 * Abstract base for an online customer-service backend: a subclass receives page lifecycle events,
 * order updates and messages, and reports results through the Callback2 given at construction.
 */
package com.didi.sdk.foundation.hybrid.customer;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 在线客服的抽象基类，子类实现具体方案
 */
public abstract class CustomerService {

    public interface Callback2 {
        void onUploadFinish(JSONObject data);

        void onLocalFinish(JSONObject data);

        void onError(String error);
    }

    /**
     * Receives the upload-finished, local-finished and error events reported by the subclass.
     */
    public final Callback2 callback;

    public CustomerService(Callback2 callback, Activity activity) {
        this.callback = callback;
    }

    /* life cycle */
    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    /* kefu spi methods */
    public abstract void onOrderUpdate(JSONObject data);

    public abstract void handleMessage(JSONObject message);

}
