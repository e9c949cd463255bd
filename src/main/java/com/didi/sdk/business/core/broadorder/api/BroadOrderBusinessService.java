package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.PageTracker;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;

import spi.ServiceFinder;

/**
 * Entry to the broadcast-order business for the rest of the app: the registered
 * {@link BroadOrderBusinessServiceProvider}.
 */
public final class BroadOrderBusinessService {
    private static final BroadOrderBusinessService INSTANCE = new BroadOrderBusinessService();

    private final BroadOrderBusinessServiceProvider provider =
            ServiceFinder.load(BroadOrderBusinessServiceProvider.class).get();

    private final CurrentUser currentUser = new CurrentUser();

    public static BroadOrderBusinessService getInstance() {
        return INSTANCE;
    }

    public BroadOrderBusinessServiceProvider getProvider() {
        return provider;
    }

    public void init(BroadOrderBusinessConfig config) {
        provider.init(config);
    }

    public IBroadOrderCache getOrderCache() {
        return provider.getOrderCache();
    }

    public boolean isServingPaused() {
        BroadOrderBusinessConfig config = provider.getConfig();
        return config != null && config.servingPaused;
    }

    /** A filter dropped the order: it is not shown. */
    public void reportFilteredOrder(BroadOrderI order, int filterType) {
        if (order instanceof BroadOrder) {
            BroadOrderManager.getInstance().filterOrder((BroadOrder) order, filterType);
        }
    }

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    /** Names the broadcast-order pages for page tracking. */
    public final class CurrentUser implements PageTracker.PageNameSource {
        public String getPageName(Fragment fragment) {
            return getFragmentPageName(fragment);
        }

        @Override
        public String getFragmentPageName(Fragment fragment) {
            return provider.getPageTypeFetcher().getPageType(fragment);
        }

        @Override
        public String getActivityPageName(Activity activity) {
            return provider.getPageTypeFetcher().getActivityPageType(activity);
        }
    }
}
