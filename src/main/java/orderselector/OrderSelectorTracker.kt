/*
 * Sends analytics events for the order selector page through the shared AnalyticsTracker instance.
 * Each companion function builds a fresh parameter map, usually keyed by the caller's session ID,
 * and tracks one fixed event name. Nullable inputs are put into the map as they come, so null
 * values can appear in the payload.
 */
package orderselector

import com.didi.sdk.business.api.AnalyticsTracker

/**
 * Tracking events of the order selector page.
 */
class OrderSelectorTracker {
    companion object {
        const val ORDER_SELECTOR_PAGE = "order_selector"
        const val ORDER_SELECTOR_INSTANT_PAGE = "order_selector_instant_list"
        const val ORDER_SELECTOR_INSTANT_INTERCEPT_PAGE = "order_selector_instant_intercept"

        // 滑卡
        @JvmStatic
        fun trackPageSlide(sessionId: String?) {
            // Each call builds its own map, so events never share or leak parameters.
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            AnalyticsTracker.getInstance().track("hh_choose_order_pg_sd", params)
        }

        // 看卡片
        @JvmStatic
        fun trackCardSwitch(sessionId: String?, orderId: String?, orderDispatchType: Int) {
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["order_id"] = orderId
            // The order's dispatch type is reported under the key "module", not under a
            // dispatch-specific key.
            params["module"] = orderDispatchType
            // A fixed page label is added here and in the sort events, but not to slide,
            // tab-switch or pick events.
            params["page"] = "选单大厅"
            AnalyticsTracker.getInstance().track("hh_choose_order_card_sw", params)
        }

        // 切换Tab
        @JvmStatic
        fun trackPageSwitch(sessionId: String?, status: Int) {
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            // The tab status goes in as the raw Int given by the caller, with no mapping.
            params["status"] = status
            AnalyticsTracker.getInstance().track("hh_choose_order_pg_sw", params)
        }

        // 点击筛选icon
        @JvmStatic
        fun trackSortIconClick(sessionId: String?) {
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["page"] = "选单大厅"
            AnalyticsTracker.getInstance().track("hh_choose_order_sort_icon_ck", params)
        }

        // 点击筛选确定
        @JvmStatic
        fun trackSortConfirm(sessionId: String?, sortName: String?) {
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            // A null sort name is still sent as a key with a null value.
            params["sort_name"] = sortName
            params["page"] = "选单大厅"
            AnalyticsTracker.getInstance().track("hh_choose_order_sort_confirm_ck", params)
        }

        // 刷新点击
        @JvmStatic
        fun trackRefresh() {
            // This event carries no parameters at all, not even a session ID.
            AnalyticsTracker.getInstance().track("hh_choose_order_refresh_ck")
        }

        // 抢单
        @JvmStatic
        fun trackCardPick(sessionId: String?, orderId: String?, orderDispatchType: Int) {
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["order_id"] = orderId
            params["module"] = orderDispatchType
            // The pick event sends the same session, order and module keys as the card-switch
            // event, minus the page label.
            AnalyticsTracker.getInstance().track("hh_choose_order_card_pick_ck", params)
        }
    }
}
