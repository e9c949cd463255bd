/*
 * Builds the home page header bar: it pads itself below the status bar, inflates its layout and
 * routes taps on the personal-centre and message-centre buttons through one click handler. Each
 * accepted tap records a tracking event before opening its screen, and opening the message box
 * also hides the red dot.
 */
package com.peltelin.driver.home.component.mainview.widgets.title

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.StatusBarUtils
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.widgets.msg.HomeMsgRedDotView
import com.peltelin.driver.home.main.DriverActivity
import com.peltelin.driver.msg.msgbox.MsgBoxActivity
import com.peltelin.driver.util.TrackUtils

class HomeTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, LifecycleObserver {

    init {
        setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
        setBackgroundResource(R.drawable.shape_bg_home_page_header)
        // Inflation must come before the findViewById calls, because the buttons only exist as
        // children of this view once the layout is attached to it.
        LayoutInflater.from(context).inflate(R.layout.layout_home_title_view, this, true)
        findViewById<NetImageView>(R.id.personalCenterBtn).setOnClickListener(this)
        findViewById<NetImageView>(R.id.msgCenterBtn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // If v is null or ClickUtils.isFastDoubleClick() returns true, id becomes null and neither
        // branch runs, so a rapid repeat tap does nothing.
        val id = v?.id?.takeIf { !ClickUtils.isFastDoubleClick() }
        when (id) {
            com.peltelin.jing.driver.R.id.personalCenterBtn -> {
                TrackUtils.clickPersonalCenter()
                context.startActivity(Intent(context, DriverActivity::class.java))
            }
            com.peltelin.jing.driver.R.id.msgCenterBtn -> {
                TrackUtils.clickMsgCenter()
                MsgBoxActivity.start(context)
                // INVISIBLE keeps the dot's layout space, so nearby views do not shift.
                findViewById<HomeMsgRedDotView>(R.id.msgTipsDotView).visibility = View.INVISIBLE
            }
        }
    }

}
