package com.didi.sdk.business.core.home.api;

/**
 * The order-boom card's calls into home: how the result of adding a boom notice comes back.
 */
public interface OrderBoomApi {

    interface ResultCallback {
        void onResult(Boolean result);
    }
}
