package com.didi.sdk.business.core.broadorder.filter.api;

/**
 * What happens to a broadcast order while a marked Activity is on top.
 */
public enum OrderFilteringPolicy {
    /** The order is dropped, not shown. */
    DISCARD
}
