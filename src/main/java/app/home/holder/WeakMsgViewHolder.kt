/*
 * Shows a home-list message card with a title, body text and one button, and sends taps either to
 * the button's URL or to the parent holder's jump handling. Instances come from create, which
 * inflates the card layout and then applies the optional warm-colour styling. bindHomeMsg fills
 * the texts and keeps the message, and onClick reads that kept message, so a tap must follow a
 * bind. One listener serves both the button and the whole card and tells them apart by view id.
 */
package app.home.holder

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.viewstyle.ViewStyleUtils
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.HomeStyleConfig
import com.didi.sdk.business.api.PageNameProvider
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.AppContextHolder
import com.didi.sdk.tools.widgets.KfTextView
import marker.ApiMarker
import shape.ShapeStyle

open class WeakMsgViewHolder(itemView: View) : AbstractJumpHolder(itemView), View.OnClickListener {

    /**
     * The last bound message. bindHomeMsg compares against it to skip rebinding, and onClick reads
     * it. It is null until the first bind.
     */
    private var _msgHH: HomeMsg? = null

    private val cardView: LinearLayout = itemView.findViewById(R.id.weak_msg_card_container)

    private val titleView: KfTextView = itemView.findViewById(R.id.weak_msg_title)

    private val contentView: KfTextView = itemView.findViewById(R.id.weak_msg_content)

    private val btn: KfTextView = itemView.findViewById(R.id.weak_msg_btn)

    /**
     * Read at construction, before any bind changes the button, so the layout's own label can be
     * restored when a message has no button text.
     */
    private val defaultBtnText: CharSequence? = btn.text

    companion object {

        @ApiMarker
        @JvmStatic
        protected val LAYOUT_ID = R.layout.hh_home_layout_weak_msg_cardview

        /**
         * Passing root with attachToRoot false gives the view the parent's layout params but
         * leaves attaching to the list.
         */
        fun create(layoutInflater: LayoutInflater, root: ViewGroup?): HHHomeListAdapter.HomeViewHolder {
            val view = layoutInflater.inflate(LAYOUT_ID, root, false)
            return WeakMsgViewHolder(view).apply { applyCardStyle() }
        }
    }

    /**
     * Returns at once unless the home style config is enabled, which keeps the layout's own
     * colours and backgrounds. Otherwise it recolours all three texts and builds replacement
     * backgrounds for the card and the button.
     */
    fun applyCardStyle() {
        if (!HomeStyleConfig.getInstance().isEnabled) {
            return
        }
        val appContext = ContextProvider.getInstance().appContext
        titleView.setTextColor(ContextCompat.getColor(appContext, R.color.color_793F03))
        contentView.setTextColor(ContextCompat.getColor(appContext, R.color.color_793F03))
        btn.setTextColor(ContextCompat.getColor(appContext, R.color.color_793F03))
        val cardStateDrawable = ShapeStyle.Builder()
                .cornerRadius(12)
                .strokeColor(ContextCompat.getColor(appContext, R.color.color_F7DDB7))
                .strokeWidth(1)
                .solidColor(ContextCompat.getColor(appContext, R.color.color_FFF9E5))
                .gradientColor(ContextCompat.getColor(appContext, R.color.color_FEFCF7))
                .gradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .build()
        // The card gets a shape with radius 12 and a top-to-bottom gradient, and the button below
        // gets a white shape with radius 6. Each is handed to ViewStyleUtils together with its
        // drawable resource.
        ViewStyleUtils.setDrawableBackground(cardView,
                R.drawable.hh_home_shape_home_msg_card_bg,
                false, cardStateDrawable)

        val btnStateDrawable = ShapeStyle.Builder()
                .cornerRadius(6)
                .strokeColor(ContextCompat.getColor(appContext, R.color.color_F7DDB7))
                .strokeWidth(1)
                .solidColor(ContextCompat.getColor(appContext, R.color.white))
                .gradientColor(ContextCompat.getColor(appContext, R.color.white))
                .gradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .build()
        ViewStyleUtils.setDrawableBackground(btn, R.drawable.hh_home_shape_bg_motorcade_click_view,
                false, btnStateDrawable)
    }

    init {
        btn.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    override fun bindHomeMsg(msgHH: HomeMsg) {
        // Kotlin == calls HomeMsg.equals, so binding an equal message again leaves the views
        // untouched.
        if (_msgHH == msgHH) {
            return
        }
        _msgHH = msgHH
        titleView.text = msgHH.mTitle
        contentView.text = msgHH.mText
        // With an empty or missing bottom text the button goes back to the text from the layout.
        if (!TextUtils.isEmpty(msgHH.mBottom?.mText)) {
            btn.text = msgHH.mBottom?.mText
        } else {
            btn.text = defaultBtnText
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // A button tap opens the bound message's bottom URL with the application context. It
            // does nothing when there is no bound message, no bottom model or no URL.
            R.id.weak_msg_btn -> {
                _msgHH?.let {
                    it.mBottom?.let { buttonModel ->
                        buttonModel.mUrl?.let { url ->
                            PageNameProvider.getInstance().openUrl(AppContextHolder.appContext.applicationContext, url)
                        }
                    }
                }
                return
            }
            // A tap on the card itself passes the bound message to onJumpBottomClicked. A bind
            // must come first, since !! throws on a null message.
            itemView.id -> {
                onJumpBottomClicked(_msgHH!!)
                return
            }
        }
    }

}
