/*
 * Shows the mode-settings button in the home bottom bar; a tap is tracked and then opens mode
 * settings. While attached, three sources drive its visibility: a Boolean LiveData from
 * HomeStateHolder, the online-state listener, and a local broadcast. All three are registered in
 * onAttachedToWindow and released in onDetachedFromWindow, so every attach must be paired with a
 * detach. Whichever event arrives last wins, and only the LiveData can hide the button.
 */
package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import com.didi.sdk.business.api.ModeSettingsService
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.HomeStateHolder
import com.didi.sdk.business.core.home.util.HomeTracker
import com.didi.sdk.foundation.tools.BroadcastUtils
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.ClickUtils

class HomeV2ModelSettingsBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeV2BottomBtn(context, attrs, defStyleAttr), View.OnClickListener, LifecycleObserver,
    Observer<Boolean>, OnlineStateServiceProvider.OnlineStateListener {

    init {
        // setOnClickListener is overridden to throw, so the call goes to super to register this
        // view as its own listener.
        super.setOnClickListener(this)
        // 模式设置
        refresh(R.drawable.hh_home_ic_mode_setting, ResourceUtils.getString(R.string.hh_home_mode))
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("action_link_state_online" == intent.action) {
                // A link-online broadcast shows the button only when the service reports online;
                // otherwise visibility is left as it is.
                if (OnlineStateService.getInstance().isOnline) {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Rejecting outside listeners keeps every click routed through onClick below.
        throw UnsupportedOperationException("")
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped so settings open only once per burst.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }

        HomeTracker.trackHomeOrderFilterClick()
        ModeSettingsService.getInstance().openSettings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        HomeStateHolder.modelSettingsLiveData().observeForever(this)
        OnlineStateService.getInstance().addListener(this)
        registerBroadCastReceiver()

        // Raises this view within its parent's child order so it draws above overlapping siblings.
        bringToFront()
    }

    override fun onDetachedFromWindow() {
        HomeStateHolder.modelSettingsLiveData().removeObserver(this)
        OnlineStateService.getInstance().removeListener(this)
        unRegisterBroadCastReceiver()

        super.onDetachedFromWindow()
    }

    override fun onChanged(showFlag: Boolean?) {
        // A null value is ignored and keeps the current visibility; true shows the button and
        // false hides it.
        if (showFlag != null) {
            visibility = if (showFlag) View.VISIBLE else View.GONE
        }
    }

    override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
    }

    /**
     * Shows the button whatever triggeredBySetOnline is, and even after the LiveData has set it to
     * GONE.
     */
    override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        visibility = View.VISIBLE
    }

    private fun registerBroadCastReceiver() {
        // Registered under the same action string that onReceive checks.
        BroadcastUtils.registerReceiver(mReceiver, "action_link_state_online")
    }

    /**
     * Any exception thrown while unregistering is swallowed, and the result is discarded as null.
     */
    private fun unRegisterBroadCastReceiver() = kotlin.runCatching {
        BroadcastUtils.unregisterReceiver(mReceiver)
    }.getOrNull()
}
