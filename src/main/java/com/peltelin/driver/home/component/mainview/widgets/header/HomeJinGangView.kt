package com.peltelin.driver.home.component.mainview.widgets.header

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.PageNameProvider
import com.didi.sdk.business.core.home.model.NIndexMenuResponse

/**
 * The home's quick entries (jin gang cards): one tappable entry per quick link.
 */
class HomeJinGangView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var pageUrl: String? = null
        private set

    fun showJinGangCards(data: List<*>, pageUrl: String) {
        this.pageUrl = pageUrl
        removeAllViews()
        data.filterIsInstance<NIndexMenuResponse.MenuData.QuickLink>().forEach { link ->
            addView(TextView(context).apply {
                text = link.title
                setOnClickListener { link.jumpUrl?.let { PageNameProvider.getInstance().openUrl(context, it) } }
            })
        }
    }
}
