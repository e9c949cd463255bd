package com.didi.sdk.business.api.orderselector;

import java.util.List;

/** Order-selector types shared with the home page. */
public interface OrderSelectorServiceProvider {

    /** The order selector's entry: its tabs (no tabs, no entry). */
    class OrderSelectorEntryInfo {
        public List<Object> tabs;
    }
}
