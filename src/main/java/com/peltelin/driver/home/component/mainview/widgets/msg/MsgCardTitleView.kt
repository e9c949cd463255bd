/*
 * Shows a message card's title in one of two forms: a single standalone title view, or a container
 * holding a title line and a subtitle line. refresh stores the last pair and returns early when
 * both are unchanged. It then picks the form by whether the subtitle is non-empty, and each path
 * hides the other form's views. Titles are set as plain text with no highlighting. setMaxEms sizes
 * all three title views and does not depend on refresh.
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

class MsgCardTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The last pair drawn. Both start as null, so refresh(null, null) on a new view changes
     * nothing.
     */
    private var _title: String? = null
    private var _subTitle: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_msg_card_title, this, true)
    }

    fun refresh(title: String?, subTitle: String?){
        if(TextUtils.equals(this._title, title) && TextUtils.equals(this._subTitle, subTitle)){
            return
        }
        this._title = title
        this._subTitle = subTitle
        if(!StringUtils.isEmpty(subTitle)){
            refreshByMultiTitle(title, subTitle!!)
        }else{
            refreshByTitle(title)
        }
    }
    /**
     * Hides the container, then shows the standalone view only for a non-empty title. So
     * refresh(null, null) after earlier content hides every title view.
     */
    private fun refreshByTitle(title: String?) {
        val layout = findViewById<LinearLayout>(R.id.multiTitleContainer)
        layout.visibility = View.GONE
        val titleView = findViewById<KfTextView>(R.id.multiLineTitleView)
        if(!StringUtils.isEmpty(title)){
            titleView.text = title ?: ""
            titleView.visibility = View.VISIBLE
        }else{
            titleView.visibility = View.GONE
        }
    }

    /**
     * The title line can be hidden while the subtitle stays visible. For example, refresh(null,
     * "B") shows only "B" inside the container.
     */
    private fun refreshByMultiTitle(title: String?, subTitle: String) {
        val multiTitleView = findViewById<KfTextView>(R.id.multiLineTitleView)
        multiTitleView.visibility = View.GONE

        val titleView = findViewById<KfTextView>(R.id.titleView)
        if(!StringUtils.isEmpty(title)){
            titleView.text = title ?: ""
            titleView.visibility = View.VISIBLE
        }else{
            titleView.visibility = View.GONE
        }

        val subTitleView = findViewById<KfTextView>(R.id.subTitleView)
        if(!StringUtils.isEmpty(subTitle)){
            subTitleView.visibility = View.VISIBLE
            subTitleView.text = subTitle
        }else{
            subTitleView.visibility = View.GONE
        }

        val multiTextContainer = findViewById<LinearLayout>(R.id.multiTitleContainer)
        multiTextContainer.visibility = View.VISIBLE
    }

    /**
     * Takes one to three widths. The first always applies to the standalone view and also fills in
     * for any missing later value. For example, setMaxEms(8, 6) gives standalone 8, title 6,
     * subtitle 8. A call with no values throws on maxEms[0].
     */
    fun setMaxEms(vararg maxEms: Int) {
        val multiLineTitleView = findViewById<KfTextView>(R.id.multiLineTitleView)
        multiLineTitleView?.setMaxEms(maxEms[0])
        val titleView = findViewById<KfTextView>(R.id.titleView)
        titleView?.setMaxEms(if (maxEms.size > 1) maxEms[1] else maxEms[0])
        val subTitleView = findViewById<KfTextView>(R.id.subTitleView)
        subTitleView?.setMaxEms(if (maxEms.size > 2) maxEms[2] else maxEms[0])
    }
}
