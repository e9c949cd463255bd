package com.didi.sdk.business.core.orderselector.api;

import androidx.fragment.app.Fragment;

import orderselector.OrderSelectorTracker;

/**
 * Entry to the order selector for the rest of the app: names its pages for page tracking.
 */
public final class OrderSelectorBusinessService {

    private static final OrderSelectorBusinessService INSTANCE = new OrderSelectorBusinessService();

    private final CurrentUser currentUser = new CurrentUser();

    public static OrderSelectorBusinessService getInstance() {
        return INSTANCE;
    }

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    public static final class CurrentUser {
        /** The order selector page a fragment shows, or null when it is not the selector's. */
        public String getPageName(Fragment fragment) {
            if (fragment != null && fragment.getActivity() != null
                    && "OrderSelectorActivity".equals(fragment.getActivity().getClass().getSimpleName())) {
                return OrderSelectorTracker.ORDER_SELECTOR_INSTANT_PAGE;
            }
            return null;
        }
    }
}
