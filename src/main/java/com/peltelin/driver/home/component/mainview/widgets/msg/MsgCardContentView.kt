/*
 * Shows a message card's body text in an inflated layout, in one of two forms: a single
 * highlighted text view, or a container with a highlighted main line and a plain sub line. Callers
 * push content through refresh, which stores the last pair and returns early when neither value
 * changed. It then picks the form by whether the sub text is non-empty, and each path hides the
 * other form's views. Set textLineAutoAdjust before refresh, because only the single-text path
 * reads it.
 */
package com.peltelin.driver.home.component.mainview.widgets.msg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R

class MsgCardContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The last values drawn. Both start as null, so a first refresh(null, null) returns early and
     * leaves the layout as inflated.
     */
    private var _text: String? = null
    private var _subText: String? = null
    /**
     * Only the single-text path reads this. A value of 1 lifts the line limit, and any other value
     * leaves the current limit unchanged.
     */
    var textLineAutoAdjust = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_msg_card_content, this, true)
    }

    fun refresh(text: String?, subText: String?){
        if(TextUtils.equals(this._text, text) && TextUtils.equals(this._subText, subText)){
            return
        }
        this._text = text
        this._subText = subText
        // A null or empty sub text selects the single-text form. For example, refresh("A", "")
        // hides the container and shows "A" in the multi-line view.
        if(!StringUtils.isEmpty(subText)){
            refreshByMultiText(text, subText!!)
        }else{
            refreshByText(text)
        }
    }
    /**
     * Hides the two-line container first, so only one form is visible at a time.
     */
    private fun refreshByText(text: String?) {
        val layout = findViewById<LinearLayout>(R.id.multiTextContainer)
        layout.visibility =View.GONE
        val textView = findViewById<KfTextView>(R.id.multiLineTextView)
        // 1 lifts the line limit of the single text view
        if (textLineAutoAdjust == 1) {
            textView.findViewById<KfTextView>(R.id.multiLineTextView).maxLines =
                    Int.MAX_VALUE
        }
        if(!StringUtils.isEmpty(text)){
            textView.text = StringUtils.highLight(text ?: "", HIGH_LIGHT_TEXT_COLOR)
            textView.visibility =View.VISIBLE
        }else{
            textView.visibility =View.GONE
        }
    }

    /**
     * Hides the standalone view, fills the main and sub lines, and shows their container last.
     */
    private fun refreshByMultiText(text: String?, subText: String) {
        val multiTextView = findViewById<KfTextView>(R.id.multiLineTextView)
        multiTextView.visibility = View.GONE

        val textView = findViewById<KfTextView>(R.id.textView)
        if(!StringUtils.isEmpty(text)){
            textView.text = StringUtils.highLight(text ?: "", HIGH_LIGHT_TEXT_COLOR)
            textView.visibility = View.VISIBLE
        }else{
            textView.visibility = View.GONE
        }

        val subTextView = findViewById<KfTextView>(R.id.subTextView)
        if(!StringUtils.isEmpty(subText)){
            subTextView.visibility = View.VISIBLE
            subTextView.text = subText
        }else{
            subTextView.visibility = View.GONE
        }

        val multiTextContainer = findViewById<LinearLayout>(R.id.multiTextContainer)
        multiTextContainer.visibility = View.VISIBLE
    }

    companion object{
        private const val HIGH_LIGHT_TEXT_COLOR = "#46648C"

        const val MAX_NO_LIMIT = 0

        const val MAX_TWO_LINE = 1
    }
}
