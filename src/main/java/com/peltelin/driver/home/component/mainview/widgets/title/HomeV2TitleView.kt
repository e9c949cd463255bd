/*
 * Builds a home header that pads itself below the status bar, inflates its own layout and handles
 * taps on the personal-centre and message-centre buttons in one listener. A personal-centre tap
 * does not open a screen here; it posts a ShowPersonalCenterMsg on the default EventBus for a
 * subscriber to act on. A message-centre tap opens the message box and hides the red dot.
 */
package com.peltelin.driver.home.component.mainview.widgets.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.StatusBarUtils
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeView
import com.peltelin.driver.home.component.mainview.widgets.msg.HomeMsgRedDotView
import com.peltelin.driver.msg.msgbox.MsgBoxActivity
import com.peltelin.driver.util.TrackUtils
import org.greenrobot.eventbus.EventBus

class HomeV2TitleView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), View.OnClickListener, LifecycleObserver {

    init {
        // The top padding equals the status bar height, so the background fills that strip while
        // the inflated content starts below it.
        setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
        setBackgroundResource(R.drawable.shape_bg_home_page_header)
        LayoutInflater.from(context).inflate(R.layout.hh_home_layout_home_title_view, this, true)
        findViewById<NetImageView>(R.id.personalCenterBtn).setOnClickListener(this)
        findViewById<NetImageView>(R.id.msgCenterBtn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id?.takeIf { !ClickUtils.isFastDoubleClick() }
        when (id) {
            com.peltelin.jing.driver.R.id.personalCenterBtn -> {
                TrackUtils.clickPersonalCenter()
                // This only posts the event, so with no subscriber registered on the default bus,
                // the tap records tracking and nothing else.
                EventBus.getDefault().post(HomeView.ShowPersonalCenterMsg())
            }

            com.peltelin.jing.driver.R.id.msgCenterBtn -> {
                TrackUtils.clickMsgCenter()
                MsgBoxActivity.start(context)
                findViewById<HomeMsgRedDotView>(R.id.msgTipsDotView).visibility = View.INVISIBLE
            }

        }
    }
}
