/*
 * Shows a one-line county title row that, when tapped, opens the region's url through the page
 * navigator. The constructor inflates the layout into this LinearLayout and keeps the title view.
 * bind decides visibility, fills the title and attaches a click listener that delegates to the
 * companion's handleClick.
 */
package com.didi.sdk.business.core.modesettings.view.widgets.countyorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.PageNameProvider
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.foundation.tools.setTextOrHideWithDefaults
import com.didi.sdk.tools.utils.FastClickHelper
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.KfTextView

class CountyOrderSwitchFoldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val mTitleTv: KfTextView

    init {
        mTitleTv = LayoutInflater.from(context).inflate(
                R.layout.hh_modesettings_layout_county_order_switch_fold, this)
                .findViewById(R.id.county_order_switch_fold_title_tv)

    }

    fun bind(switchInfo : CountyOrder.CountyRegion?) {
        // The row is shown when isHidden is true or null, that is not false, and the title is
        // non-blank; for example, isHidden=false makes it GONE whatever the title.
        if (switchInfo?.isHidden != false && !TextUtil.isBlank(switchInfo?.countyInfo?.title)) {
            visibility = View.VISIBLE
            mTitleTv.setTextOrHideWithDefaults(switchInfo?.countyInfo?.title)
            // Each bind replaces the previous listener, so a tap always uses the region from the
            // latest bind.
            setOnClickListener {
                handleClick(switchInfo,this,it)
            }
        } else {
            visibility = View.GONE
        }
    }

    companion object {
        private fun handleClick(region : CountyOrder.CountyRegion?, view: CountyOrderSwitchFoldView,v: View){
            // Taps that the helper reports as too quick are dropped, so one burst of taps opens at
            // most one page.
            if (FastClickHelper.isFastClick()) {
                return;
            }
            region?.countyInfo?.url?.run {
                var url: String? = this

                // A blank url is turned into null so that navigate is skipped instead of being
                // called with it.
                if (TextUtil.isBlank(url)) {
                    url = null
                }

                url?.let {
                    PageNameProvider.getInstance().navigate(view.context, url)
                }
            }
        }
    }

}
