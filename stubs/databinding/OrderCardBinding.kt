// Stand-in for the generated view binding of an SFC order card (match text, departure time, from
// and to rows with address and distance, price, tags, top-right tag and the invite button).
package databinding

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.tag.TagFlowLayout

class OrderCardBinding private constructor(val root: ConstraintLayout) {

    /** The invite button: keeps the order it invites and the touch that pressed it. */
    @SuppressLint("ClickableViewAccessibility")
    class InviteButton(context: Context) : KfTextView(context) {
        val cheatModel = BroadOrderCheatModel()
        var orderId: String? = null
            private set

        init {
            setOnTouchListener { _, event: MotionEvent -> cheatModel.recordTouchEvent(event); false }
        }

        fun bindOrderId(orderId: String?) {
            this.orderId = orderId
        }
    }

    private val context = root.context
    val cardItemTitleLayout = LinearLayout(context)
    val tvMatchText = TextView(context)
    val tvDepartureTime = TextView(context)
    val llFromAddress = LinearLayout(context)
    val tvFromAddress = TextView(context)
    val tvFromDist = TextView(context)
    val llToAddress = LinearLayout(context)
    val tvToAddress = TextView(context)
    val tvToDist = TextView(context)
    val tvPayPrice = TextView(context)
    val tflTagFlowLayout = TagFlowLayout(context, null, 0)
    val tvTopRightTag = TextView(context)
    val tvInviteBtn = InviteButton(context)

    init {
        cardItemTitleLayout.addView(tvMatchText)
        cardItemTitleLayout.addView(tvDepartureTime)
        llFromAddress.addView(tvFromAddress)
        llFromAddress.addView(tvFromDist)
        llToAddress.addView(tvToAddress)
        llToAddress.addView(tvToDist)
        listOf(cardItemTitleLayout, llFromAddress, llToAddress, tvPayPrice, tflTagFlowLayout, tvTopRightTag, tvInviteBtn)
            .forEach { root.addView(it, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OrderCardBinding {
            val root = ConstraintLayout(inflater.context)
            root.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (attachToParent) parent?.addView(root)
            return OrderCardBinding(root)
        }
    }
}
