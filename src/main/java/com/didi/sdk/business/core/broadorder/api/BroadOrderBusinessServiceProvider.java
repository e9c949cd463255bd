package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PageTracker;
import com.didi.sdk.business.core.broadorder.RecoveryCallback;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.math.BigInteger;

/**
 * The broadcast-order business, found through ServiceFinder.
 */
public interface BroadOrderBusinessServiceProvider {
    PageTracker.PageTypeFetcher getPageTypeFetcher();

    boolean isSerialOrderPerfEnabled();

    boolean isEnabled();

    BroadOrderBusinessConfig getConfig();

    boolean isActivityAllowed(Activity activity);

    void addRecoveryCallback(RecoveryCallback callback);

    int playAcceptSucceedSound(BroadOrder broadOrder);

    Object queryStriveStatus(BroadOrderI broadOrderWrapper, NetRequestCallback<String> callback);

    boolean handleIntent(FragmentActivity activity, Intent intent);

    IBroadOrderCache getOrderCache();

    void init(BroadOrderBusinessConfig config);

    BigInteger calculateOrderKey(BroadOrderI orderWrapper, int code);

    BroadOrderI getCurrentOrder();

    void setManualListenState(int broadOrderManualStatus);
}
