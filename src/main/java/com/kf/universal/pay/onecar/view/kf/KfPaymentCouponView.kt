/*
 * Shows a vertical list of fee and deduction rows and turns taps on them into payment intents,
 * link opens and tracking events. The caller passes the rows to bindItems and can also set a
 * publish subject and a goods view. Each row reads the subject and goods view when it is bound, so
 * set them before the list binds. Checkbox rows send intents to the subject, link rows pass their
 * URL to the callback, and the channel 110 row hosts the goods view.
 */
package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.util.loadImage
import io.reactivex.subjects.PublishSubject

class KfPaymentCouponView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * One adapter instance serves every bindItems call; only its list is swapped.
     */
    private val mAdapter = PaymentCouponAdapter()
    /**
     * Receives a link row's deductionURL when that row is tapped.
     */
    private var itemClickCallback: ((String) -> Unit)? = null
    /**
     * While this is null, the safe calls drop every intent, but click tracking still runs.
     */
    private var publishSubject: PublishSubject<UniversalMainPayIntent>? = null
    /**
     * A single view instance, so it sits in one row at a time; binding the channel 110 row moves
     * it there.
     */
    private var goodsView: View? = null

    /**
     * The data is stored before the adapter is set, since setData sends no change notification of
     * its own.
     */
    fun bindItems(list: List<UniversalViewModel.TotalFeeItem>,
        callback: (String) -> Unit) {
        itemClickCallback = callback
        mAdapter.setData(list)
        adapter = mAdapter
    }

    fun setGoodsView(view: View?) {
        goodsView = view
    }

    fun setPublishSubject(subject: PublishSubject<UniversalMainPayIntent>?) {
        publishSubject = subject
    }

    /**
     * Only channels 177 and 119 emit anything; any other channel id leaves the subject untouched.
     */
    private fun setItemSelected(item: UniversalViewModel.TotalFeeItem, isSelected: Boolean) {
        when (item.channelId) {
            // Channel 177 is added or removed as a whole
            177 -> {
                publishSubject?.onNext(
                    if (isSelected) UniversalMainPayIntent.AddChannelID(item.channelId)
                    else UniversalMainPayIntent.RemoveChannelID(item.channelId)
                )
            }

            // Channel 119 selects a times card by its deduction id
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(if (isSelected) item.deductionId else ""))
            }
        }
    }

    inner class PaymentCouponAdapter : Adapter<PaymentCouponViewHolder>() {

        private var dataList: List<UniversalViewModel.TotalFeeItem>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentCouponViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.kf_payment_coupon_item_view, parent, false)
            return PaymentCouponViewHolder(view)
        }

        override fun onBindViewHolder(holder: PaymentCouponViewHolder, position: Int) {
            // A position past the end of the list gives null, which bind ignores.
            val item = dataList?.elementAtOrNull(position)
            holder.bind(item)
            // This runs on every bind, so a row scrolled back into view is reported again; with a
            // null item, every reported value is null.
            trackDeductionExposure(item)
        }

        override fun getItemCount() = dataList?.size ?: 0

        fun setData(list: List<UniversalViewModel.TotalFeeItem>) {
            dataList = list
        }
    }

    inner class PaymentCouponViewHolder(itemView: View) : ViewHolder(itemView) {

        private val goodsContainer =
            itemView.findViewById<FrameLayout>(R.id.item_goods_container)
        private val icon = itemView.findViewById<ImageView>(R.id.item_coupon_icon)
        private val title = itemView.findViewById<TextView>(R.id.item_coupon_title)
        private val tagIcon = itemView.findViewById<ImageView>(R.id.item_coupon_tag)
        private val fee = itemView.findViewById<TextView>(R.id.item_coupon_fee)
        private val checkBox = itemView.findViewById<ImageView>(R.id.item_coupon_select)
        private val arrow = itemView.findViewById<ImageView>(R.id.item_coupon_arrow)

        fun bind(itemData: UniversalViewModel.TotalFeeItem?) {
            itemData ?: return

            itemView.context.loadImage(itemData.iconUrl, icon)
            itemView.context.loadImage(itemData.tagIcon, tagIcon)
            title.text = itemData.name
            fee.text = itemData.value

            if (itemData.isShowDeductionCheckbox) {
                checkBox.visibility = View.VISIBLE
                // The state is captured at bind time. A tap sends the opposite value, but the
                // checkbox image changes only when the row is bound again with a new curSelect.
                // For example, a row bound with curSelect true sends a deselect on every tap until
                // it is rebound.
                val isSelected = itemData.curSelect
                checkBox.isSelected = isSelected
                // This re-sends the selection each time a selected row is bound, not only on the
                // first bind.
                if (isSelected) {
                    setItemSelected(itemData, true)
                }
                itemView.setOnClickListener {
                    setItemSelected(itemData, !isSelected)
                    publishSubject?.onNext(UniversalMainPayIntent.CheckBoxClick(itemData.channelId, !isSelected))
                    trackDeductionClick(itemData, !isSelected)
                }
            } else {
                checkBox.visibility = View.INVISIBLE

                val deductionURL = itemData.deductionURL
                // With no link the row's click listener is cleared in this branch, so a recycled
                // holder does not keep a listener set by an earlier bind.
                if (deductionURL.isNullOrBlank()) {
                    arrow.visibility = View.INVISIBLE
                    itemView.setOnClickListener(null)
                } else {
                    arrow.visibility = View.VISIBLE
                    itemView.setOnClickListener {
                        itemClickCallback?.invoke(itemData.deductionURL)
                        trackDeductionClick(itemData)
                    }
                }
            }

            // Channel 110 hosts the goods view
            if (itemData.channelId == 110 && goodsView != null) {
                // Clearing the container drops any earlier child. The goods view is then detached
                // from its current parent, because an Android view may have only one parent and
                // addView would otherwise throw.
                goodsContainer.removeAllViews()
                (goodsView?.parent as? ViewGroup)?.removeView(goodsView)
                goodsContainer.addView(
                    goodsView,
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                goodsContainer.visibility = View.VISIBLE
            } else {
                // Other rows, or a missing goods view, use GONE so the container takes no space,
                // unlike the INVISIBLE checkbox and arrow, which keep theirs.
                goodsContainer.visibility = View.GONE
            }
        }
    }

    private fun trackDeductionExposure(item: UniversalViewModel.TotalFeeItem?) {
        OmegaUtils.trackEvent(
            "kf_pay_deduction_sw", mapOf(
                "deduction_channel" to item?.channelId,
                "deduction_status" to item?.status,
                "brand_coupon_id" to item?.couponId,
                "deduction_id" to item?.deductionId
            )
        )
    }

    /**
     * Link rows leave isSelect null, so their click event carries a null select_status; checkbox
     * rows pass the new state.
     */
    private fun trackDeductionClick(item: UniversalViewModel.TotalFeeItem, isSelect: Boolean? = null) {
        OmegaUtils.trackEvent(
            "kf_pay_deduction_ck", mapOf(
                "deduction_channel" to item.channelId,
                "deduction_status" to item.status,
                "brand_coupon_id" to item.couponId,
                "deduction_id" to item.deductionId,
                "select_status" to isSelect
            )
        )
    }
}
