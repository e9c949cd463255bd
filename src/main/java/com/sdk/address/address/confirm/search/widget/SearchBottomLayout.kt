/*
 * Inflates a layout holding one confirm/guide card and relays that card's slide, state-change,
 * confirm-button and item-click events to a single listener. Each relay uses a safe call, so
 * events that fire before setOnDestinationBottomLayoutListener is called, or after it is set to
 * null, are dropped. showConfirmCard makes both this layout and the card visible, passes in the
 * address and re-enables the confirm button. hideConfirmCard hides only the card and leaves this
 * layout visible.
 */
package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.ConfirmCardItemListener
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

class SearchBottomLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val mBottomGuideConfirmCard: SearchConfirmBottomGuideLayout
    private var mPoiSelectParam: PoiSelectParam<*, *>? = null
    private var mOnDestinationBottomLayoutListener: OnBottomLayoutListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.search_bottom_layout, this)
        mBottomGuideConfirmCard = findViewById(R.id.search_guide_confirm_layout)
        // Slide offsets and state changes are passed through unchanged, including the card height
        // reported by the card itself.
        mBottomGuideConfirmCard.setBottomCardStateChangeListener(object : SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {
            override fun onSlide(offset: Float) {
                mOnDestinationBottomLayoutListener?.onSlide(offset)
            }

            override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                mOnDestinationBottomLayoutListener?.onStateChanged(oldState, newState, cardHeight)
            }
        })

        // The confirm button lives inside the card, so it is looked up on the card. The address
        // sent is read from the card when the button is clicked, not when showConfirmCard ran.
        mBottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination).setOnClickListener {
            mOnDestinationBottomLayoutListener?.onConfirm(mBottomGuideConfirmCard.confirmAddress)
        }
        mBottomGuideConfirmCard.setItemClickListener(object : ConfirmCardItemListener.ItemClickListener {
            override fun onItemClick(poi: RpcPoi?) {
                mOnDestinationBottomLayoutListener?.onItemClick(poi)
            }
        })
    }

    fun setPoiSelectParam(mPoiSelectParam: PoiSelectParam<*, *>?) {
        this.mPoiSelectParam = mPoiSelectParam
    }

    /**
     * Computed from the card's laid-out bounds, so it is 0 until a layout pass has run. For
     * example, top 100 and bottom 400 give 300.
     */
    val confirmCardHeight: Int get() = mBottomGuideConfirmCard.bottom - mBottomGuideConfirmCard.top

    val guideBestViewCardHeight: Int get() = mBottomGuideConfirmCard.guideBestViewCardHeight

    fun showConfirmCard(isDrag: Boolean, commonAddressResult: CommonAddressResult?) {
        visibility = View.VISIBLE
        mBottomGuideConfirmCard.visibility = View.VISIBLE
        // isDrag is passed through to the card as given.
        mBottomGuideConfirmCard.updateConfirmAddress(commonAddressResult, isDrag)
        // The button is enabled every time the card is shown, which undoes any earlier disable.
        setConfirmButtonClickableAndEnable(true)
    }

    fun hideConfirmCard() {
        // The outer layout keeps its visibility, and the confirm button keeps its enabled state.
        mBottomGuideConfirmCard.visibility = View.GONE
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        mBottomGuideConfirmCard.setConfirmButtonClickableAndEnable(clickableAndEnable)
    }

    fun setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener: OnBottomLayoutListener?) {
        this.mOnDestinationBottomLayoutListener = mOnDestinationBottomLayoutListener
    }

    /**
     * This is the single receiver for all four relayed card events.
     */
    interface OnBottomLayoutListener {
        fun onConfirm(poi: RpcPoi?)
        fun onSlide(offset: Float)
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)
        fun onItemClick(poi: RpcPoi?)
    }

}
