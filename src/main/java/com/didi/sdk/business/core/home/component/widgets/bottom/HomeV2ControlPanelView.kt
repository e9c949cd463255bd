/*
 * Shows the home screen's online/offline toggle and keeps its look in step with
 * OnlineStateService. The constructor ties the view to the hosting FragmentActivity's lifecycle
 * and registers it as a state listener. Clicks on the button flip the service state. The
 * onStartOff and onEndOff callbacks switch the labels and animation, and onResume re-applies the
 * state read from the service. onDestroy undoes both registrations.
 */
package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.didi.sdk.business.api.ModeSettingsService
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.util.HomeTracker
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView

class HomeV2ControlPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, LifecycleObserver, OnlineStateServiceProvider.StickyOnlineStateListener {

    private var isFirstShow = true
    private val _lifecycle: Lifecycle
    private var animLayout: StartOffAnimView

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.hh_home_layout_home_v2_control_n_panel, this, true)

        findViewById<LinearLayout>(R.id.home_v2_btn).setOnClickListener(this)

        animLayout = findViewById(R.id.home_v2_anim_view)

        // 设置具备焦点
        isFocusable = true
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        // The resume and destroy hooks need this lifecycle, so any other context is rejected with
        // IllegalArgumentException before the service listener is added.
        if (context is FragmentActivity) {
            _lifecycle = context.lifecycle
            _lifecycle.addObserver(this)
        } else {
            throw IllegalArgumentException("The type of context must be FragmentActivity.")
        }

        // The listener stays registered until onDestroy removes it.
        OnlineStateService.getInstance().addStickyListener(this)

        setOnClickListener(this)

        isFirstShow = false
    }

    override fun onClick(v: View?) {
        if (null != v) {
            when (v.id) {
                R.id.home_v2_btn -> {
                    // Taps that fall inside ClickUtils' fast-click window are dropped, so one
                    // quick double tap cannot toggle the state twice.
                    if (ClickUtils.isFastClick()) {
                        return
                    }

                    // This handler only asks the service to change state and records the matching
                    // tracking event. It changes no labels itself, because showEndOffBtn and
                    // showStartOffBtn run only from onStartOff, onEndOff and onResume.
                    if (!OnlineStateService.getInstance().isOnline) {
                        OnlineStateService.getInstance().setOnline(OnlineStateServiceProvider.Source.defaultSource())
                        HomeTracker.trackHomeOnlineClick("home", 0)
                    } else {
                        OnlineStateService.getInstance().setOffline()
                        HomeTracker.trackHomeOfflineClick("home")
                    }
                }
            }
        }
    }

    /**
     * Re-reads isOnline on every resume, so the button matches the service state each time the
     * activity comes back, including the first display.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (OnlineStateService.getInstance().isOnline) {
            showEndOffBtn()
        } else {
            showStartOffBtn()
        }
    }

    /**
     * Stops the animation and removes the observer and the online-state listener, so neither the
     * activity's lifecycle nor the service makes further calls into this view after destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        OnlineStateService.getInstance().removeListener(this)
        animLayout.stop()
        _lifecycle.removeObserver(this)
    }

    /**
     * Online look: shows the subtitle, dims the background view to alpha 0.12, colours the label
     * main_color and starts the animation.
     */
    private fun showEndOffBtn() {
        findViewById<KfTextView>(R.id.home_v2_btn_sub_text).visibility = View.VISIBLE
        findViewById<View>(R.id.home_v2_btn_bg_view).alpha = 0.12f
        findViewById<KfTextView>(R.id.home_v2_btn_sub_text).text = resources.getString(R.string.hh_home_main_click_to_end_off)
        // A non-empty destination in the mode settings selects the destination-listening label;
        // otherwise the generic listening label is used.
        findViewById<KfTextView>(R.id.home_v2_btn_text).text = if (!StringUtils.isEmpty(ModeSettingsService.getInstance().config.destination)) {
            resources.getString(R.string.hh_home_main_destination_listening)
        } else {
            resources.getString(R.string.hh_home_main_control_panel_listening)
        }
        findViewById<KfTextView>(R.id.home_v2_btn_text).setTextColor(ResourceUtils.getColor(R.color.main_color))
        animLayout.start()
    }

    /**
     * Offline look: hides the subtitle, shows the white start label and stops the animation. The
     * background alpha set by showEndOffBtn is not reset here.
     */
    private fun showStartOffBtn() {
        findViewById<KfTextView>(R.id.home_v2_btn_sub_text).visibility = View.GONE
        findViewById<KfTextView>(R.id.home_v2_btn_text).text = context.resources.getString(R.string.hh_home_main_control_panel_start_off)
        findViewById<KfTextView>(R.id.home_v2_btn_text).setTextColor(ResourceUtils.getColor(R.color.color_white))
        animLayout.stop()
    }

    /**
     * Both callbacks ignore triggeredBySetOnline and extras and only switch the displayed state.
     */
    override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        showEndOffBtn()
    }

    override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        showStartOffBtn()
    }
}
