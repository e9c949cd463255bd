/*
 * Records each touch's tool type and raw screen position in a cheat model and sends touch events
 * and the current order id to one touch reporter shared by all instances. Listeners are installed
 * on attach and removed on detach, and callers' click listeners are held and called from the
 * button's own onClick. A mouse touch is reported and consumed, so it never reaches the click
 * path.
 */
package com.didi.sdk.business.orderselector.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.didi.sdk.business.api.SecurityReportService
import com.didi.sdk.business.orderselector.model.OrderSelectorCheatModel
import com.didi.sdk.tools.widgets.KfTextView

class OrderSelectorGrabButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KfTextView(context, attrs, defStyleAttr), View.OnClickListener, View.OnTouchListener {

    val cheatModel: OrderSelectorCheatModel = OrderSelectorCheatModel()
    private var oid: String? = null
    private var clickListener: OnClickListener? = null

    fun updateOrderId(oid: String?) {
        this.oid = oid
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Calls super directly because this class's own overrides throw or only store the
        // listener.
        super.setOnTouchListener(this)
        super.setOnClickListener(this)
    }

    override fun onDetachedFromWindow() {
        super.setOnTouchListener(null)
        super.setOnClickListener(null)

        // The order id is also reported when the view leaves the window.
        mTouchReporter?.reportOrderId(oid)

        super.onDetachedFromWindow()
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        // Refusing outside touch listeners keeps onTouch here as the only one.
        throw UnsupportedOperationException("It's disallowed to set touch event listener.")
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event falls back to 0, TOOL_TYPE_UNKNOWN.
        val toolType = event?.getToolType(0) ?: 0
        if (event != null) {
            cheatModel.apply {
                this.toolType = toolType
                rawX = event.rawX
                rawY = event.rawY
            }
            mTouchReporter?.reportTouchEvent(event)
        }

        // Mouse input is reported and the touch is consumed
        if (toolType == MotionEvent.TOOL_TYPE_MOUSE) {
            mTouchReporter?.reportOrderId(oid)
            return true
        }
        return false
    }

    override fun onClick(v: View?) {
        // Without a caller's listener, a click is neither handled nor reported.
        clickListener?.let {
            it.onClick(v)
            mTouchReporter?.reportOrderId(oid)
        }
    }

    companion object {
        /**
         * May be null, so every use is null-safe.
         */
        val mTouchReporter = SecurityReportService.getInstance().touchReporter

        fun resetSecurityReportInfo() {
            mTouchReporter?.reset()
        }
    }

}
