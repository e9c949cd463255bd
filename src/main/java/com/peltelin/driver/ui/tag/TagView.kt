/*
 * Shows one Tag as a rounded pill with an optional network icon and a text label. Construction
 * inflates the layout into this view and caches its three children, then bindTag fills them from a
 * Tag. Each bind rewrites the text, color, icon visibility, padding and background, so the same
 * view can be rebound to another tag.
 */
package com.peltelin.driver.ui.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.sdk.business.api.ThemeColors
import com.didi.sdk.foundation.tools.applyGradientColorList
import com.didi.sdk.foundation.tools.dpToPx
import com.didi.sdk.foundation.tools.dpToPxFloat
import com.didi.sdk.foundation.tools.parseColorOrRes
import com.didi.sdk.tools.utils.isEmptyText
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import model.Tag

class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var mLlContainer: LinearLayout
    private lateinit var mIvIcon: NetImageView
    private lateinit var mTvTip: KfTextView

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Inflating with this as root attaches the layout's children here, so the lookups below
        // find them and every lateinit field is set before any bindTag call.
        LayoutInflater.from(context).inflate(
            R.layout.hh_main_layout_main_module_tag_info_view, this
        ).apply {
            mLlContainer = findViewById(R.id.ll_container)
            mIvIcon = findViewById(R.id.iv_icon)
            mTvTip = findViewById(R.id.tv_tip)
        }
    }

    fun bindTag(tag: Tag) {
        mTvTip.text = tag.optText()
        mTvTip.setTextColor(tag.optTextColor().parseColorOrRes(R.color.color_white))
        // With an icon the label's left padding is cleared. With no icon URL the icon is hidden
        // and the label gets 8 dp of left padding instead.
        if (!tag.optIconUrl().isEmptyText()) {
            mTvTip.setPadding(0, 0, 0, 0)
            mIvIcon.visibility = VISIBLE
            mIvIcon.loadUrl(tag.optIconUrl())
        } else {
            mIvIcon.visibility = GONE
            mTvTip.setPadding(TEXT_LEFT_PADDING.dpToPx(), 0, 0, 0)
        }

        // Null colors fall back to the single theme default color, and every corner gets a 20 dp
        // radius.
        val colors = tag.optBackgroundColors() ?: arrayOf(ThemeColors.instance().defaultColor())
        mLlContainer.background = GradientDrawable().applyGradientColorList(
            colors.toList(),
            GradientDrawable.Orientation.LEFT_RIGHT,
            DP_RADIUS.dpToPxFloat(),
            DP_RADIUS.dpToPxFloat(),
            DP_RADIUS.dpToPxFloat(),
            DP_RADIUS.dpToPxFloat()
        )
    }

    companion object {
        private const val DP_RADIUS = 20f
        private const val TEXT_LEFT_PADDING = 8f
    }
}
