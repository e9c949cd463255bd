/*
 * A card title widget that inflates its layout when constructed and shows one of two layouts: a
 * lone multi-line title, or a title and subtitle inside a shared container. refresh skips repeated
 * identical input and picks the layout by whether the subtitle is non-empty. setMaxEms limits the
 * widths of the three text views and is independent of refresh.
 */
package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.sdk.business.core.home.R
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView

class MsgCardTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.hh_home_layout_home_msg_card_title, this, true)
    }

    /**
     * The last values passed to refresh, compared so that an identical call leaves the views
     * untouched.
     */
    private var _title: String? = null
    private var _subTitle: String? = null

    fun refresh(title: String?, subTitle: String?) {
        if (TextUtils.equals(_title, title) && TextUtils.equals(_subTitle, subTitle)) {
            return
        }
        _title = title
        _subTitle = subTitle
        // A non-empty subtitle selects the pair layout. For example, ("A", null) shows only
        // multiLineTitleView, while ("A", "B") shows titleView and subTitleView.
        if (!StringUtils.isEmpty(subTitle)) {
            refreshByMultiTitle(title, subTitle!!)
        } else {
            refreshByTitle(title)
        }
    }
    /**
     * Hides the pair container; if the title is also empty, nothing stays visible.
     */
    private fun refreshByTitle(title: String?) {
        val containerTitleView = findViewById<LinearLayout>(R.id.multiTitleContainer)
        containerTitleView.visibility = GONE

        val multiTitleView = findViewById<KfTextView>(R.id.multiLineTitleView)
        if (!StringUtils.isEmpty(title)) {
            multiTitleView.text = title ?: ""
            multiTitleView.visibility = VISIBLE
        } else {
            multiTitleView.visibility = GONE
        }
    }
    /**
     * Hides the multi-line view first so that only one layout is visible at a time.
     */
    private fun refreshByMultiTitle(title: String?, subTitle: String) {
        val multiTitleView = findViewById<KfTextView>(R.id.multiLineTitleView)
        multiTitleView.visibility = GONE

        val titleView = findViewById<KfTextView>(R.id.titleView)
        if (!StringUtils.isEmpty(title)) {
            titleView.text = title ?: ""
            titleView.visibility = VISIBLE
        } else {
            titleView.visibility = GONE
        }

        val subTitleView = findViewById<KfTextView>(R.id.subTitleView)
        if (!StringUtils.isEmpty(subTitle)) {
            subTitleView.visibility = VISIBLE
            subTitleView.text = subTitle
        } else {
            subTitleView.visibility = GONE
        }

        val containerTitleView = findViewById<LinearLayout>(R.id.multiTitleContainer)
        containerTitleView.visibility = VISIBLE
    }

    /**
     * At least one value is required. The first value applies to the multi-line view and is the
     * fallback for the others. For example, setMaxEms(10, 6) gives title 6 and subtitle 10.
     */
    fun setMaxEms(vararg maxEms: Int) {
        findViewById<KfTextView>(R.id.multiLineTitleView)?.maxEms = maxEms[0]

        findViewById<KfTextView>(R.id.titleView)?.maxEms = maxEms.takeIf { it.size > 1 }?.let { maxEms[1] } ?: maxEms[0]

        findViewById<KfTextView>(R.id.subTitleView)?.maxEms = maxEms.takeIf { it.size > 2 }?.let { maxEms[2] } ?: maxEms[0]
    }
}
