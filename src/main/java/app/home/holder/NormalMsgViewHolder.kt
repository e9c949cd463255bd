/*
 * Fills one message card row from a HomeMsg: the title and content views, an optional push time,
 * an optional third line read from the message's extended JSON, and an optional action button. It
 * then sets the title's width limit and top margin based on which of those views ended up visible.
 * create inflates the layout, builds the holder and applies the optional card style once.
 * bindHomeMsg runs on each bind and returns early when an equal message is already bound. Clicks
 * on the row and on the button both pass currentMsg to the jump handlers, so a bind must come
 * before any click.
 */
package app.home.holder

import app.annotations.ApiMarker

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import app.gradient.GradientConfig
import app.viewstyle.ViewStyleUtils

import com.didi.sdk.business.api.CardStyleConfig
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.peltelin.driver.home.component.mainview.widgets.msg.MsgCardContentView as HomeMsgCardContentView
import com.didi.sdk.business.core.home.component.widgets.msg.MsgCardTitleView as HomeMsgCardTitleView
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.DateFormatUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ViewScaleUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.google.gson.JsonParser

open class NormalMsgViewHolder(itemView: View) : AbstractJumpHolder(itemView), View.OnClickListener {

    private val msgContainerView =
        itemView.findViewById<RelativeLayout>(R.id.msg_card_container)

    private val msgBgImageView =
        itemView.findViewById<ImageView>(R.id.msg_bg_image_view)

    private val labelView =
        itemView.findViewById<KfTextView>(R.id.msg_card_label_view)
    private val titleView =
        itemView.findViewById<HomeMsgCardTitleView>(R.id.msg_card_title_view)
    private val contentView =
        itemView.findViewById<HomeMsgCardContentView>(R.id.msg_card_content_view)
    private val tipsTextView =
        itemView.findViewById<KfTextView>(R.id.msg_card_tips_view)
    private val timeTextView =
        itemView.findViewById<KfTextView>(R.id.tv_time)
    private val btnView =
        itemView.findViewById<KfTextView>(R.id.tv_btn)

    /**
     * Last bound message. bindHomeMsg compares against it with == to skip rebinding, and onClick
     * reads it with !!, so it must be set before a click.
     */
    private var currentMsg: HomeMsg? = null

    /**
     * One listener serves both the row and the button; onClick tells them apart by view id.
     */
    init {
        btnView.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    /**
     * title和time的布局处理
     */
    private fun updateTitleLayout() {
        // Reads the visibility that formatTime and bindButton just set. When the button shows, the
        // time is hidden to free space and the title is limited to 10 ems; otherwise the title
        // gets the wide limits, all 16 here.
        if (btnView.visibility == View.VISIBLE) {
            if (timeTextView.visibility == View.VISIBLE) {
                timeTextView.visibility = View.GONE
            }
            titleView.setMaxEms(TITLE_MAX_EMS_10)
        } else {
            titleView.setMaxEms(
                TITLE_MAX_EMS_WIDE,
                TITLE_MAX_EMS_WIDE,
                TITLE_MAX_EMS_16
            )
        }
        // The title's top margin is 20dp when no label is shown and 15dp when the label is
        // present.
        if (labelView.visibility == View.GONE) {
            ViewScaleUtils.setTopMargin(
                titleView, getDimenPx(
                    R.dimen._20_dp
                )
            )
        } else {
            ViewScaleUtils.setTopMargin(
                titleView, getDimenPx(
                    R.dimen._15_dp
                )
            )
        }
    }


    /**
     * 绑定三行文案
     */
    private fun bindThirdText(msg: HomeMsg) {
        // A malformed extend value, a missing "third_text" key or a non-string value throws inside
        // runCatching and becomes null, which hides the tips view.
        val thirdTextJson = kotlin.runCatching {
            JsonParser().parse(msg.mExtendValue).asJsonObject["third_text"].asString
        }.getOrNull()

        // An empty string counts as absent, so both cases set the tips view to GONE.
        val thirdText = thirdTextJson?.takeIf { !TextUtil.isEmpty(it) }
        tipsTextView.apply {
            thirdText?.let {
                text = it
                visibility = View.VISIBLE
            } ?: kotlin.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Follows the same rule for the button: non-empty text shows it with that text, and anything
     * else hides it. bindHomeMsg ignores the returned view.
     */
    private fun bindButton(btnInfo: HomeMsg.ButtonInfo?): KfTextView {
        val btnText =
            btnInfo?.mText?.takeIf { !TextUtil.isEmpty(it) }
        btnView.apply {
            btnText?.let {
                text = it
                visibility = View.VISIBLE
            } ?: kotlin.run {
                visibility = View.GONE
            }
        }
        return btnView
    }


    private fun formatTime(timeInSeconds: Long): KfTextView {
        // takeIf on the holder only acts as a guard, so zero or negative times hide the time view.
        // Seconds become milliseconds for the formatter; for example, 60 becomes 60000.
        val time = takeIf { timeInSeconds > 0 }?.let { _ ->
            DateFormatUtil.format(timeInSeconds * 1000, "MM月dd日 HH:mm")
        }
        timeTextView.apply {
            time?.let {
                text = it
                visibility = View.VISIBLE
            } ?: kotlin.run {
                visibility = View.GONE
            }
        }
        return timeTextView
    }


    override fun bindHomeMsg(msgHH: HomeMsg) {
        // Equality on HomeMsg decides the skip, so a message that compares equal to the current
        // one is not redrawn.
        if (currentMsg == msgHH) {
            return
        }
        currentMsg = msgHH

        titleView.refresh(msgHH.mTitle, msgHH.mSubTitle)
        // Only these two source values set the content's line auto-adjust to 1. Nothing in this
        // class sets it back.
        if (msgHH.mSource == "kfdriver_location_permission_home_msg" ||
            msgHH.mSource == "hh_home_float_permission_home_msg") {
            contentView.textLineAutoAdjust = 1
        }
        contentView.refresh(msgHH.mText, msgHH.mSubText)
        formatTime(msgHH.mPushTimeInSeconds)
        bindThirdText(msgHH)
        bindButton(msgHH.mActionButton)
        // Must run last because it depends on the visibility set by the calls above.
        updateTitleLayout()
    }

    fun applyCardStyle() {
        // A global switch; when it is off, the card keeps the look defined in the layout.
        if (!CardStyleConfig.getInstance().isStyleEnabled()) return

        msgBgImageView.visibility = View.GONE
        val context: Context = ContextProvider.getInstance().appContext

        timeTextView.setTextColor(
            ContextCompat.getColor(context, R.color.color_793F03)
        )

        tipsTextView.setTextColor(
            ContextCompat.getColor(context, R.color.color_793F03)
        )

        // Builds a top-to-bottom gradient with corner radius 12 and a 1-width stroke, used as the
        // container's background.
        val bgDrawable = GradientConfig.Builder()
            .setCornerRadius(12)
            .setStrokeColor(
                ContextCompat.getColor(context, R.color.color_F7DDB7)
            )
            .setStrokeWidth(1)
            .setStartColor(
                ContextCompat.getColor(context, R.color.color_FFF9E5)
            )
            .setEndColor(
                ContextCompat.getColor(context, R.color.color_FEFCF7)
            )
            .setOrientation(
                GradientDrawable.Orientation.TOP_BOTTOM
            )
            .build()

        ViewStyleUtils.setDrawableBackground(
            msgContainerView,
            R.drawable.hh_home_shape_home_msg_card_bg,
            false,
            bgDrawable
        )

        ViewStyleUtils.setCornerBackgroundWithColors(
            btnView,
            R.drawable.hh_home_shape_home_msg_card_btn_bg,
            false,
            2,
            ContextCompat.getColor(context, R.color.color_FA8002),
            ContextCompat.getColor(context, R.color.color_FA8002)
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            // A row click goes to the bottom jump handler, and a button click goes to the button
            // jump handler.
            itemView.id -> {
                onJumpBottomClicked(currentMsg!!)
            }
            btnView.id -> {
                onJumpButtonClicked(currentMsg!!)
            }
        }
    }

    companion object {

        private const val TITLE_MAX_EMS_10 = 10
        private const val TITLE_MAX_EMS_16 = 16
        private const val TITLE_MAX_EMS_WIDE = 16

        @ApiMarker
        @JvmStatic
        protected val LAYOUT_ID = R.layout.hh_home_layout_normal_msg_cardview

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup?,
        ): HHHomeListAdapter.ItemViewHolder {
            // attachToRoot is false because the adapter's list adds the view itself; the parent
            // only supplies the layout params.
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return NormalMsgViewHolder(view).apply {
                // The style is applied once, when the holder is created, not on each bind.
                applyCardStyle()
            }
        }
    }
}
