/*
 * Shows a push message as a banner and hides it again on its own. bindData fills the title,
 * subtitle, icon and rounded background from a HomeCenterDialogModel, plays the enter animation,
 * reports exposure and posts mAutoDismissRunnable. When that runnable fires, it plays the exit
 * animation, and AnimationEndListener then sets the view to GONE. A tap tracks the message and
 * opens jumpUrl, then hides the view at once. Detaching removes the pending dismiss and cancels
 * both animations.
 */
package com.didi.sdk.business.core.home.component.widgets.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.didi.sdk.business.api.HomeRouter
import com.didi.sdk.business.api.PageNavigator
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import com.didi.sdk.business.core.home.util.HomeTracker as HomeTrackUtil
import com.didi.sdk.foundation.tools.AppUtils
import com.didi.sdk.foundation.tools.parseColorOrDefault
import com.didi.sdk.foundation.tools.setGradientColorsWithRadii4
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.dpToPxFloat
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import kotlin.math.max

/**
 * Acts as its own click listener and image-load listener, so taps and icon-load callbacks come
 * back to this instance.
 */
class HomeTopPushMsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, ImageLoader.ImageLoadListener {
    companion object {
        const val MIN_SHOW_TIME_SECOND = 5

        private const val DP_RADIUS = 12f
    }

    private val mIconIv: NetImageView
    private val mTitleTv: KfTextView
    private val mSubTileTv: KfTextView

    /**
     * Null until bindData runs; onClick and reportExposure read it.
     */
    private var mData:HomeCenterDialogModel ?= null

    /**
     * Loaded once in init and reused on every bind.
     */
    private var showAnim: Animation? = null
    private var hideAnim: Animation? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.hh_home_top_push_msg_view, this, true
        )
        mIconIv = findViewById(R.id.iv_invite_icon)
        mTitleTv = findViewById(R.id.tv_invite_title)
        mSubTileTv = findViewById(R.id.tv_invite_sub_title)

        showAnim = AnimationUtils.loadAnimation(context, R.anim.pop_enter)
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.pop_exit)

        setOnClickListener(this)
    }

    private fun setViewVisible(visibility: Int) {
        this.visibility = visibility
    }

    /**
     * Sets a local resource on the icon when a URL load starts and returns true.
     */
    override fun onLoadStart(): Boolean {
        mIconIv.setImageResource(AppUtils.getVersionCode())
        return true
    }

    override fun onClick(v: View?) {
        // A tap before any bindData does nothing.
        val data = mData ?: return
        HomeTrackUtil.trackMsgPushClick(mData?.title)
        // With a blank jumpUrl, the tap is only tracked and the banner stays visible.
        if (!TextUtil.isBlank(data.jumpUrl)) {
            PageNavigator.getInstance().navigate(data.jumpUrl, data.jumpType ?: 0, "")
            setViewVisible(View.GONE)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.clearAnimation()
        // Removing the pending dismiss stops it from starting hideAnim after the view has left the
        // window.
        removeCallbacks(mAutoDismissRunnable)
        if (showAnim != null) {
            showAnim?.cancel()
        }
        if (hideAnim != null) {
            hideAnim?.cancel()
            hideAnim?.setAnimationListener(null)
        }
    }

    /**
     * Only a null failure drawable makes the icon fall back to the local resource; any other
     * drawable gives false.
     */
    override fun onLoadFailed(drawable: Drawable?): Boolean {
        return if (drawable == null) {
            mIconIv.setImageResource(AppUtils.getVersionCode())
            true
        } else {
            false
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    fun reportExposure() {
        // Nothing is routed when there is no data or exposureScheme is blank.
        if (!TextUtil.isBlank(mData?.exposureScheme))
            HomeRouter.getInstance().route(
                mData?.exposureScheme,
                1
            )
    }

    fun bindData(data: HomeCenterDialogModel) {
        // Dropping the earlier dismiss lets a rebind restart the timer. For example, binding again
        // 3 s into a 5 s show gives a fresh 5 s instead of closing 2 s later.
        removeCallbacks(mAutoDismissRunnable)
        mData = data

        mTitleTv.text = data.title
        mTitleTv.setTextColor(
            parseColorOrDefault(
                data.titleColor,
                R.color.color_000000
            )
        )

        mSubTileTv.text = data.subTitle
        mSubTileTv.setTextColor(
            parseColorOrDefault(
                data.titleColor,
                R.color.color_000000
            )
        )

        // A blank iconUrl loads the local resource directly, without passing this as a listener.
        if (TextUtil.isBlank(data.iconUrl)) {
            mIconIv.loadResource(AppUtils.getVersionCode())
        } else {
            mIconIv.loadUrl(data.iconUrl, this)
        }

        // The same color at both gradient ends gives a solid fill with all four corners rounded by
        // 12 dp.
        background = setGradientColorsWithRadii4(
            GradientDrawable(), parseColorOrDefault(data.bgColor, R.color.color_white),
            parseColorOrDefault(data.bgColor, R.color.color_white),
            GradientDrawable.Orientation.LEFT_RIGHT,
            dpToPxFloat(DP_RADIUS), dpToPxFloat(DP_RADIUS),
            dpToPxFloat(DP_RADIUS), dpToPxFloat(DP_RADIUS)
        )

        // max floors the duration at MIN_SHOW_TIME_SECOND, so a null or shorter showDuration gives 5
        // seconds and a longer one is kept; e.g. 3 gives 5, 8 gives 8.
        val showSeconds = max(data.showDuration?: MIN_SHOW_TIME_SECOND, MIN_SHOW_TIME_SECOND)

        // Converts seconds to milliseconds, so 5 gives 5000.
        postDelayed(mAutoDismissRunnable, showSeconds * 1000L)

        startAnimation(showAnim)
        reportExposure()
    }

    // Plays the exit animation once the display time is over, if still shown
    private val mAutoDismissRunnable = Runnable {
        // A view already hidden, for example by a tap, skips the exit animation.
        if (this@HomeTopPushMsgView.visibility == View.VISIBLE) {
            // The listener is attached only here, so only the auto-dismiss exit ends with the view
            // set to GONE.
            hideAnim?.setAnimationListener(mAnimationListener)
            startAnimation(hideAnim)
        }
    }

    private inner class AnimationEndListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            setViewVisible(View.GONE)
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    /**
     * One instance is shared by every auto-dismiss. Detaching removes it from hideAnim.
     */
    private val mAnimationListener = AnimationEndListener()
}
