package com.didi.sdk.business.core.broadorder.api.model;

/**
 * A broadcast order as other modules see it.
 */
public interface BroadOrderI {
    String getOrderId();
}
