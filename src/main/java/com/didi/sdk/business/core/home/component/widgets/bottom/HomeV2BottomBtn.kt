/*
 * A vertical, horizontally centred button that inflates an icon-and-caption layout into itself and
 * fills it from the HHHomeBottomBtn XML attributes while it is constructed. refresh can later
 * replace the icon resource and the caption text through the same two child views.
 */
package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.didi.sdk.business.core.home.R
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

open class HomeV2BottomBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.hh_home_layout_home_v2_bottom_btn, this, true)

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Keeps the top padding from XML or style and sets the left, right and bottom padding to
        // the _6_dp dimension.
        setPadding(
            ResourceUtils.getDimenPixelSize(R.dimen._6_dp),
            paddingTop,
            ResourceUtils.getDimenPixelSize(R.dimen._6_dp),
            ResourceUtils.getDimenPixelSize(R.dimen._6_dp)
        )

        val ta = context.obtainStyledAttributes(attrs, R.styleable.HHHomeBottomBtn)
        // A missing icon attribute gives resource id 0 and a missing desc gives an empty caption.
        // refresh is called with these values before the typed array is recycled.
        val icon = ta.getResourceId(R.styleable.HHHomeBottomBtn_HHHomeBottomBtn_icon, 0)

        val desc = ta.getString(R.styleable.HHHomeBottomBtn_HHHomeBottomBtn_desc) ?: ""
        refresh(icon, desc)

        ta.recycle()
    }

    fun refresh(iconResId: Int, desc: String) {
        findViewById<NetImageView>(R.id.home_v2_icon).setImageResource(iconResId)
        findViewById<KfTextView>(R.id.home_v2_desc).apply {
            text = desc
        }
    }
}
