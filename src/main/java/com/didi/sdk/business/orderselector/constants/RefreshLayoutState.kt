package com.didi.sdk.business.orderselector.constants

/** What the list's pull-to-refresh layout shows after a request. */
enum class RefreshLayoutState {
    REFRESH_SUCCEED,
    REFRESH_SUCCEED_WITH_NO_MORE,
    REFRESH_FAIL,
    LOAD_SUCCEED,
    LOAD_SUCCEED_WITH_NO_MORE,
    LOAD_FAIL,
    AUTO_REFRESH
}
