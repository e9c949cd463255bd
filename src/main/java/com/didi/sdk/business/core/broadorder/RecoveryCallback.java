package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;

/**
 * Told when a cached broadcast order is recovered after the app returns to the foreground.
 */
public interface RecoveryCallback {
    void onRecover(BroadOrder order);
}
