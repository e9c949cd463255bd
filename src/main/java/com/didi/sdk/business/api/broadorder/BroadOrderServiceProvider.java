package com.didi.sdk.business.api.broadorder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Broadcast-order types shared with pages. */
public interface BroadOrderServiceProvider {

    /** What happens to a broadcast order while a marked Activity is on top. */
    enum OrderFilteringPolicy {
        /** The order is dropped, not shown. */
        DISCARD
    }

    /** Marks an Activity with how broadcast orders arriving while it is on top are treated. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface OrderFilter {
        OrderFilteringPolicy policy();
    }
}
