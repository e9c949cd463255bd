/*
 * Shows a fixed robot icon and label in the home bottom bar, opens the order-selector screen on
 * click, and stays hidden unless the config's order-selector info carries tabs. While the view is
 * attached to a window it observes that LiveData with observeForever, and it removes itself on
 * detach, so the subscription follows the view's attachment rather than a lifecycle owner. Any
 * failure in the lookup, including a null LiveData hitting !!, is swallowed by runCatching.
 */
package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Observer
import com.didi.sdk.business.api.ConfigService
import com.didi.sdk.business.api.orderselector.OrderSelectorServiceProvider
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.orderselector.view.OrderSelectorActivity
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.ClickUtils

class HomeV2CyborgBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeV2BottomBtn(context, attrs, defStyleAttr), View.OnClickListener,
    Observer<OrderSelectorServiceProvider.OrderSelectorEntryInfo?> {
    
    init {
        super.setOnClickListener(this)
        // 机器人按钮
        refresh(R.drawable.hh_home_ic_cyborg, ResourceUtils.getString(R.string.hh_home_cyborg_btn_text))
    }

    private var mKfInfo: OrderSelectorServiceProvider.OrderSelectorEntryInfo? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        kotlin.runCatching {
            // If orderSelectorInfo is null, !! throws inside runCatching, so nothing is observed
            // and the button keeps its initial visibility.
            ConfigService.getInstance().localConfig.orderSelectorInfo!!.observeForever(this)
        }
    }

    override fun onDetachedFromWindow() {
        kotlin.runCatching {
            // Removal is wrapped the same way, so detaching without a prior registration cannot
            // throw here.
            ConfigService.getInstance().localConfig.orderSelectorInfo!!.removeObserver(this)
        }
        super.onDetachedFromWindow()
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped so the selector activity is not started twice.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        OrderSelectorActivity.start(BaseRawActivity.getTopActivity())
    }

    override fun onChanged(info: OrderSelectorServiceProvider.OrderSelectorEntryInfo?) {
        // 没有可选的 tab 时隐藏按钮
        if (null == info || info.tabs.isNullOrEmpty()) {
            // A null info or an empty tab list, e.g. tabs = [], hides the button; the check skips
            // a redundant visibility write.
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
            return
        }
        // Null or empty updates return early and leave the previously stored info unchanged.
        mKfInfo = info
        visibility = View.VISIBLE
    }

}
