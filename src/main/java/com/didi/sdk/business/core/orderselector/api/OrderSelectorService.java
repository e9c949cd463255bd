package com.didi.sdk.business.core.orderselector.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.PageTracker;

import orderselector.OrderSelectorTracker;

/**
 * The order selector's page names for the page tracker (app.bridge.PageTrackerBridge).
 */
public final class OrderSelectorService {

    private static final OrderSelectorService INSTANCE = new OrderSelectorService();

    private final PageTracker.PageNameSource pageNameSource = new PageTracker.PageNameSource() {
        @Override
        public String getFragmentPageName(Fragment fragment) {
            return OrderSelectorBusinessService.getInstance().getCurrentUser().getPageName(fragment);
        }

        @Override
        public String getActivityPageName(Activity activity) {
            return activity != null && "OrderSelectorActivity".equals(activity.getClass().getSimpleName())
                    ? OrderSelectorTracker.ORDER_SELECTOR_INSTANT_PAGE : null;
        }
    };

    public static OrderSelectorService getInstance() {
        return INSTANCE;
    }

    public PageTracker.PageNameSource getPageNameSource() {
        return pageNameSource;
    }
}
