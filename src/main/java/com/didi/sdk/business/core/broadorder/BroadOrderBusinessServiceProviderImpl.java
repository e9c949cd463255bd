/*
 * Implements the broad-order business service registered through AutoService. Most calls go
 * straight to the BroadOrderManager singleton, with others sent to BroadOrderBiz,
 * SpeedOrderCardFragment or ManualStatusFilter. The instance itself holds only the config given to
 * init and one page-type fetcher, so init has to run before getConfig returns anything useful.
 */
package com.didi.sdk.business.core.broadorder;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.PageTracker;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBiz;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.view.show.BroadGrabOrderShowFragment;
import com.didi.sdk.business.core.broadorder.view.speedorder.SpeedOrderCardFragment;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.math.BigInteger;

import spi.AutoService;

/**
 * 播单业务服务实现
 */
@AutoService(BroadOrderBusinessServiceProvider.class)
public class BroadOrderBusinessServiceProviderImpl implements BroadOrderBusinessServiceProvider {

    /**
     * Maps known fragment classes to page-type labels for PageTracker; any other fragment and
     * every activity gets null. The private constructor leaves creation to the enclosing class.
     */
    public static class DriverPageTypeFetcher implements PageTracker.PageTypeFetcher {
        private DriverPageTypeFetcher() {}

        @Override
        public String getPageType(Fragment fragment) {
            // The checks run in order, so the first matching type decides the label.
            if (fragment instanceof SpeedOrderCardFragment) {
                return "broadorder_speed";
            } else if (fragment instanceof BroadGrabOrderShowFragment) {
                return "broadorder_grab";
            }
            return null;
        }

        @Override
        public String getActivityPageType(Activity activity) {
            return null;
        }
    }

    public final PageTracker.PageTypeFetcher pageTypeFetcher = new DriverPageTypeFetcher();
    public BroadOrderBusinessConfig config;

    @Override
    @NonNull
    public PageTracker.PageTypeFetcher getPageTypeFetcher() {
        return pageTypeFetcher;
    }

    @Override
    public boolean isSerialOrderPerfEnabled() {
        // The switch is read from ConfigManager on every call, so a config change takes effect
        // without restarting anything.
        return ConfigManager.getInstance().get("hhdriver_serialorder_perf").isAllowed();
    }

    @Override
    public boolean isEnabled() {
        return BroadOrderManager.getInstance().isEnabled();
    }

    @Override
    @NonNull
    public BroadOrderBusinessConfig getConfig() {
        return config;
    }

    @Override
    public boolean isActivityAllowed(Activity activity) {
        return BroadOrderManager.getInstance().isActivityAllowed(activity);
    }

    @Override
    public void addRecoveryCallback(RecoveryCallback callback) {
        BroadOrderManager.getInstance().addRecoveryCallback(callback);
    }

    @Override
    public int playAcceptSucceedSound(BroadOrder broadOrder) {
        // The sound is the accept-succeed raw resource, and the int result from playOrderSound is
        // passed back unchanged.
        return BroadOrderManager.getInstance().playOrderSound(broadOrder, R.raw.hh_broadorder_accept_succeed);
    }

    @Override
    public Object queryStriveStatus(@NonNull BroadOrderI broadOrderWrapper, @NonNull NetRequestCallback<String> callback) {
        // The returned Object is exactly what BroadOrderBiz gives back; its meaning is decided
        // there.
        return BroadOrderBiz.queryStriveStatus(broadOrderWrapper, callback);
    }

    @Override
    public boolean handleIntent(FragmentActivity activity, @Nullable Intent intent) {
        return SpeedOrderCardFragment.handleIntent(activity, intent);
    }

    @Override
    public IBroadOrderCache getOrderCache() {
        return BroadOrderManager.getInstance().getOrderCache();
    }

    @Override
    public void init(@NonNull BroadOrderBusinessConfig config) {
        this.config = config;
        // The returned instance is not kept, so this call matters only for what getInstance does
        // when it runs.
        BroadOrderManager.getInstance();
    }

    @Override
    public BigInteger calculateOrderKey(BroadOrderI orderWrapper, int code) {
        return BroadOrderManager.getInstance().calculateOrderKey(orderWrapper, code);
    }

    @Override
    public BroadOrderI getCurrentOrder() {
        // The cache is fetched from the manager on each call, so this always reflects its current
        // order.
        return BroadOrderManager.getInstance().getOrderCache().getOrder();
    }

    @Override
    public void setManualListenState(int broadOrderManualStatus) {
        // This writes a static field, so the value is shared by every user of ManualStatusFilter
        // and not only this instance.
        ManualStatusFilter.sManualListenState = broadOrderManualStatus;
    }

}
