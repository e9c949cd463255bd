/*
 * Shows a refresh icon that spins while a loading status is on, and that status arrives as sticky
 * EventBus events. Each spin is a single 1500 ms turn about the view's center. When a turn ends,
 * another one starts if loading is still true, so the spin looks continuous. The host activity's
 * lifecycle registers the view with the bus on create and unregisters it on destroy. Stopping the
 * activity, hiding the view with GONE or detaching it cancels the spin at once.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.peltelin.driver.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeLocationRefreshButton
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr), Animation.AnimationListener, LifecycleObserver {

    // Event that is posted sticky; a null status or false stops further turns.
    class LoadingStatus(val isLoading: Boolean)

    private var isLoading = false
    // Built lazily and reused; this view listens for its end, which is what chains the turns.
    private val mAnim: Animation by lazy {
        RotateAnimation(
            0.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = ANIM_DURATION
            fillAfter = true
            interpolator = LinearInterpolator()
            repeatCount = 0
            setAnimationListener(this@HomeLocationRefreshButton)
        }
    }

    private var animRunning = false

    private val lifecycle: Lifecycle

    // Construction throws unless the context is a FragmentActivity. Adding the observer replays
    // events up to the current state, so onCreate still registers a view that is inflated late.
    init {
        if (context is FragmentActivity) {
            lifecycle = context.lifecycle
            lifecycle.addObserver(this)
        } else {
            throw IllegalArgumentException("The type of context must be FragmentActivity.")
        }

        scaleType = ScaleType.FIT_CENTER
        setImageResource(R.drawable.ic_home_loc_refresh)
    }

    // Because the subscription is sticky, the last posted status is delivered right on
    // registration.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoadingStatusChanged(status: LoadingStatus?) {
        if (status != null && status.isLoading) {
            isLoading = true
            startAnimIfIsLoading(mAnim)
        } else {
            // Nothing is cancelled here: the current turn finishes and onAnimationEnd declines to
            // restart.
            isLoading = false
        }
    }

    // A view that is not VISIBLE, INVISIBLE included, never starts a turn.
    private fun startAnimIfIsLoading(animation: Animation) {
        if (isLoading
            && !animRunning
            && visibility == VISIBLE
        ) {
            clearAnimation()
            startAnimation(animation)
        }
    }

    // Ends mid-turn, unlike a loading change, which lets the current turn finish.
    private fun stopAnimImmediately() {
        clearAnimation()
        mAnim.cancel()
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        startAnimIfIsLoading(animation)
    }

    override fun onAnimationStart(animation: Animation) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        startAnimIfIsLoading(mAnim)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        stopAnimImmediately()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle.removeObserver(this)
        EventBus.getDefault().unregister(this)
    }

    // Only GONE cancels the spin. INVISIBLE lets the turn end, after which the visibility check
    // blocks a restart. Setting VISIBLE again does not restart the spin by itself.
    override fun setVisibility(visibility: Int) {
        if (visibility == GONE) {
            stopAnimImmediately()
        }
        super.setVisibility(visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes a spin that was cancelled on detach.
        startAnimIfIsLoading(mAnim)
    }

    override fun onDetachedFromWindow() {
        stopAnimImmediately()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val ANIM_DURATION = 1500L
    }
}
