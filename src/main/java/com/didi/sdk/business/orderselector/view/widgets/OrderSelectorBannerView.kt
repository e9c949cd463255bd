package com.didi.sdk.business.orderselector.view.widgets

import android.content.Context
import com.didi.sdk.tools.widgets.KfTextView

/** A notice shown above the order cards. */
class OrderSelectorBannerView(context: Context) : KfTextView(context) {
    fun setData(data: Any?) {
        text = data?.toString()
    }
}
