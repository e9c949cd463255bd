package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * The pulse behind the online button while listening for orders.
 */
class StartOffAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var isRunning = false
        private set

    fun start() {
        if (isRunning) return
        isRunning = true
        visibility = VISIBLE
        startAnimation(AlphaAnimation(1f, 0.2f).apply {
            duration = 1000
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }

    fun stop() {
        isRunning = false
        clearAnimation()
        visibility = INVISIBLE
    }
}
