/*
 * Base for popups shown below an anchor view, where subclasses supply the layout, offsets,
 * outside-touch behavior and text formatting. The view is inflated once and reused. showPopWindow
 * wraps it in a new PopupWindow unless one is already showing, and dismissPopWindow closes that
 * window and forgets it.
 */
package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kf.universal.pay.onecar.R

abstract class CommonPopWindow(val context: Context) {

    @SuppressLint("InflateParams")
    val mView: View = LayoutInflater.from(context)
        .inflate(getLayoutId(), null)
    protected var mPopupWindow: PopupWindow? = null
    protected var mCloseListener: (() -> Unit)? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Unlike dismissPopWindow, this keeps the reference, but a later show still builds a new
     * window because isShowing is then false.
     */
    fun dismiss() {
        mPopupWindow?.dismiss()
    }

    abstract fun getXOffset(anchor: View): Int
    abstract fun getYOffset(anchor: View): Int
    fun setOnCloseListener(listener: () -> Unit) {
        this.mCloseListener = listener
    }

    fun dismissPopWindow() {
        if (mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
            mPopupWindow = null
        }
    }

    fun setViewVisible(isShow: Boolean) {
        mView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    abstract fun isOutsideTouchable(): Boolean
    fun showPopWindow(anchor: View): PopupWindow {
        if (mPopupWindow?.isShowing == true) return mPopupWindow!!
        val popWindow = PopupWindow(mView, WRAP_CONTENT, WRAP_CONTENT)
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isOutsideTouchable = isOutsideTouchable()
        popWindow.isTouchable = true
        // Not focusable, so key events and focus stay with the underlying window.
        popWindow.isFocusable = false
        popWindow.showAsDropDown(anchor, getXOffset(anchor), getYOffset(anchor))
        this.mPopupWindow = popWindow
        return popWindow
    }

    fun setTipsText(text: String) {
        // The layout must contain a TextView with id pay_tips_text.
        val textView = mView.findViewById<TextView>(R.id.pay_tips_text)
        textView.text = formatText(text)
    }

    abstract fun formatText(text: String): CharSequence
}
