/*
 * Builds an order-grab failure dialog on top of HHDialogFragment. The constructor changes the
 * DialogInfo before handing it to the base class: it hides the header, centers the title and
 * content, and gives each type-2 button a countdown. The overridden setters restyle the title and
 * content views after the base class has filled them. setupButton stores the type-2 button in
 * mCancelBtn and its label in the button's tag, and onCountDown reads both to rewrite the label on
 * each tick.
 */
package orderselector.dialog

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.ServiceProviderHolder
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dimenToPxFloat
import com.didi.sdk.tools.utils.TextUtil

class OrderGrabFailDialog(dialogInfo: DialogInfo) : HHDialogFragment(dialogInfo.apply {
    dialogInfo.showHeader = 0

    // 标题内容居中
    dialogInfo.titleGravity = Gravity.CENTER_HORIZONTAL
    dialogInfo.contentGravity = Gravity.CENTER_HORIZONTAL

    // 按钮添加倒计时
    dialogInfo.button?.forEach {
        // Only buttons of type 2 get the countdown value of 6 and the onlyCloseForCountDownFinish
        // flag.
        if (it.type == 2) {
            it.btnCountDown = 6
            it.onlyCloseForCountDownFinish = true
        }
    }
}) {
    // Stays null until setupButton meets a type-2 button, and onCountDown does nothing while it is
    // null.
    var mCancelBtn: TextView? = null

    override fun setContentText(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        titleViewShown: Boolean
    ): Boolean {
        val ret = super.setContentText(content, highlightColor, contentGravity, contentMaxLineCount, titleViewShown)
        getContentTextView()?.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen._14_dp).toFloat()
            )
            // setLineHeight exists only from API 28, so older versions add 3dp of extra spacing
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lineHeight = resources.getDimensionPixelSize(R.dimen._20_dp)
            } else {
                setLineSpacing(resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1f)
            }

            (layoutParams as? LinearLayout.LayoutParams)?.let {
                it.topMargin = resources.getDimensionPixelSize(R.dimen._8_dp)
                requestLayout()
            }
        }

        return ret
    }

    override fun setTitleText(title: String?, highlightColor: String?, titleGravity: Int): Boolean {
        val ret = super.setTitleText(title, highlightColor, titleGravity)
        getTitleTextView()?.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen._18_dp).toFloat()
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lineHeight = resources.getDimensionPixelSize(R.dimen._25_dp)
            } else {
                setLineSpacing(resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1f)
            }
        }
        return ret
    }

    override fun onCountDown(timeLeftInSecond: Int) {
        mCancelBtn?.apply {
            setLineSpacing(dimenToPxFloat(R.dimen._2_dp), 1f)
            // The label saved by setupButton is read here, so each tick rebuilds the text from the
            // original label instead of appending to the previous tick's text.
            val originCText = tag as String
            val second = resources.getString(
                R.string.hh_orderselector_auto_dismiss_in_few_seconds,
                timeLeftInSecond.toString()
            )
            // The label goes on the first line and the countdown text on the second line at 12sp,
            // so for a label "Cancel" and 5 seconds left the button shows "Cancel" over the
            // formatted 5-second string.
            val spannableString = SpannableString("$originCText\n$second")
            TextUtil.styleTarget(spannableString, originCText)
            TextUtil.fontSizeTarget(
                spannableString, second,
                dimenToPxFloat(R.dimen._12sp).toInt()
            )
            text = spannableString
        }
    }

    override fun setupButton(button: TextView, buttonInfo: DialogButtonInfo) {
        super.setupButton(button, buttonInfo)
        when (buttonInfo.type) {
            2 -> {
                button.tag = button.text
                mCancelBtn = button
                // The 60dp height and the two-line limit make room for the label plus the
                // countdown line.
                button.layoutParams.height =
                    button.resources.getDimensionPixelSize(R.dimen._60_dp)
                button.setSingleLine(false)
                button.maxLines = 2
                button.setTypeface(null, Typeface.NORMAL)
                // post delays this step until after layout, so measuredHeight is known. The radius
                // is half that height, for example 180px gives 90px and fully rounded ends. It
                // applies only to a GradientDrawable background when round corners are not
                // disabled.
                button.post {
                    // 设置按钮成圆角
                    val drawable: GradientDrawable?
                    val btnBg = button.background
                    if (btnBg is GradientDrawable) {
                        drawable = btnBg
                    } else {
                        drawable = null
                    }
                    if (drawable != null && !ServiceProviderHolder.instance().isRoundCornerDisabled) {
                        drawable.cornerRadius = (button.measuredHeight shr 1).toFloat()
                        button.background = drawable
                    }
                }
            }
            else -> {
            }
        }
    }
}
