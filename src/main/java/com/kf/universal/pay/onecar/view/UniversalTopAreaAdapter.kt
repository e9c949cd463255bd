/*
 * Shows a list of fee and deduction items as RecyclerView rows, each one a UniversalTopAreaView,
 * and turns taps on a row into intents sent to a PublishSubject. Callers configure the adapter
 * through its setters before or between setItems calls. Bind time and the click handlers read
 * these fields. Each bind resets the recycled view and may attach the goods card view to a
 * matching channel. It then picks link mode, which emits DeductionClick, or checkbox mode, which
 * emits selection intents plus CheckBoxClick. Every bind also logs a show event.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import io.reactivex.subjects.PublishSubject

/**
 * 合计信息区Adapter
 *
 */
class UniversalTopAreaAdapter(val context: Context,
                              private var items: List<UniversalViewModel.TotalFeeItem> = emptyList()) : RecyclerView.Adapter<UniversalTopAreaAdapter.TopAreaViewHolder>() {

    /**
     * These values are compared against goodsCardType in onBindViewHolder to decide which card
     * view class a row may receive.
     */
    companion object {
        /**
         * 储蓄卡类型
         */
        const val SAVE_CARD_TYPE = 1

        /**
         * 月卡type
         */
        const val MEMBER_CARD_TYPE = 7

        /**
         * 优惠卡券类型
         */
        const val DISCOUNT_PACKAGE = 11
    }

    /**
     * The default 0 matches none of the constants, so no card view is attached until
     * setPayGoodsView is called.
     */
    private var goodsCardType: Int = 0
    private var payGoodsView: ICardView? = null
    private var showConfirmArrivalStyle = false
    private var publishSubject: PublishSubject<UniversalMainPayIntent>? = null

    // 是否使用积分支付,默认使用积分
    private var useReward = 1
    // 是否使用次卡支付，默认使用次卡
    private var useTimesCard = 1

    /**
     * Stores the view and its type together. At bind time the view is cast with as? to the class
     * expected for the type, so a mismatched pair passes null to setCardView.
     */
    fun setPayGoodsView(payGoodsView: ICardView, goodsCardType: Int) {
        this.payGoodsView = payGoodsView
        this.goodsCardType = goodsCardType
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.publishSubject = publishSubject
    }

    /**
     * When true, both the link mode and the checkbox mode are skipped, so rows are bound without
     * any checkbox click handling.
     */
    fun setShowConfirmArrivalStyle(isShow: Boolean) {
        this.showConfirmArrivalStyle = isShow
    }

    /**
     * The value is read when the click happens, not at bind time, so a change applies to the next
     * tap without a rebind.
     */
    fun setUseReward(useReward: Int) {
        this.useReward = useReward
    }

    fun setUseTimesCard(useTimesCard: Int) {
        this.useTimesCard = useTimesCard
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopAreaViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.universal_top_area_item, parent, false)
        return TopAreaViewHolder(v)
    }

    override fun onBindViewHolder(holder: TopAreaViewHolder, position: Int) {
        holder.topAreaView.run {
            // Holders are recycled, so listeners, selection and content from a previously bound
            // item must be cleared before this item is applied.
            resetView(this)
            val item = items[position]
            when (goodsCardType) {
                SAVE_CARD_TYPE -> {
                    // The card view is attached only to the row whose channelId matches. The save
                    // card uses 119, while the member card and discount package both use 110.
                    if (item.channelId == 119) {
                        // 检查payGoodsView类型，若是储蓄卡，再setCardView
                        this.setCardView(payGoodsView as? UniversalPaySaveCardView)
                    }
                }
                MEMBER_CARD_TYPE -> {
                    if (item.channelId == 110) {
                        this.setCardView(payGoodsView as? UniversalPayMemberCardView)
                    }
                }
                DISCOUNT_PACKAGE -> {
                    if (item.channelId == 110) {
                        this.setCardView(payGoodsView as? UniversalPayDiscountPackageView)
                    }
                }
            }
            // 有抵扣链接，且不展示确认到达样式
            if (!TextUtils.isEmpty(item.deductionURL) && !showConfirmArrivalStyle) {
                // The third argument is true only when the goods card is the save card type.
                bind(item, true, goodsCardType == UniversalTopAreaAdapter.SAVE_CARD_TYPE)
                // 前往抵扣页选项
                setCheckboxOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // url 添加两个参数(use_reward,use_save_card)
                        val url = "${item.deductionURL}&use_reward=$useReward&use_save_card=$useTimesCard"
                        publishSubject?.onNext(UniversalMainPayIntent.DeductionClick(url))
                        OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf(
                                "deduction_channel" to item.channelId,
                                "deduction_status" to item.status,
                                "brand_coupon_id" to item.couponId,
                                "deduction_id" to item.deductionId
                        ))
                    }
                })
            } else {
                // 没有使用抵扣链接情况，需要处理选中，以及点击
                bind(item, false, goodsCardType == UniversalTopAreaAdapter.SAVE_CARD_TYPE)
                // Rows that fail this check get only the bind call and the show event, with no
                // click listener.
                if (item.isShowDeductionCheckbox && !showConfirmArrivalStyle) {
                    // 抵扣项：status=1使用，status=2(false)不使用
                    setCheckboxSelected(item.deductionStatus == 1)
                    // This runs on every bind, so a rebind through scrolling or setItems emits the
                    // selection intent again.
                    if (item.deductionStatus == 1) { // 已选中时添加列表id
                        notifyDeductionSelected(item)
                    }

                    // 切换抵扣项的使用状态
                    setCheckboxOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The decision uses the deductionStatus captured at bind time. The
                            // handler changes neither the item nor the checkbox, so the visible
                            // state flips only when new items are bound. For example, status 1
                            // gives select=false, a deselect intent and CheckBoxClick(channelId,
                            // false).
                            val select = item.deductionStatus != 1 // 当前为1则取消选中，否则选中
                            if (select) {
                                notifyDeductionSelected(item)
                            } else {
                                notifyDeductionDeselected(item)
                            }
                            publishSubject?.onNext(UniversalMainPayIntent.CheckBoxClick(item.channelId, select))
                            OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf(
                                    "deduction_channel" to item.channelId,
                                    "deduction_status" to item.status,
                                    "brand_coupon_id" to item.couponId,
                                    "deduction_id" to item.deductionId,
                                    "select_status" to select
                            ))
                        }
                    })
                }
            }
            // The show event is logged on every bind, including rebinds of recycled rows while
            // scrolling.
            OmegaUtils.trackEvent("kf_pay_deduction_sw", mapOf(
                    "deduction_channel" to item.channelId,
                    "deduction_status" to item.status,
                    "brand_coupon_id" to item.couponId,
                    "deduction_id" to item.deductionId
            ))
        }
    }

    /**
     * 更新items列表并刷新
     */
    fun setItems(items: List<UniversalViewModel.TotalFeeItem>) {
        this.items = items
        // This is a full refresh, so every visible row rebinds, which re-emits the intents of
        // selected items.
        notifyDataSetChanged()
    }

    /**
     * 获取抵扣规则的列表id
     */
    private fun notifyDeductionSelected(feeItem: UniversalViewModel.TotalFeeItem) {
        // Only channels 119 and 177 emit anything. For 119 the deductionId is forced non-null with
        // !!, so a selected item on that channel must carry one.
        when (feeItem.channelId) {
            119 -> {// 储蓄卡
                // 更新次卡id
                if (null != publishSubject) {
                    publishSubject!!.onNext(UniversalMainPayIntent.TimesCardID(feeItem.deductionId!!))
                }
            }
            177 -> {// 月会员卡
                // 添加渠道id
                if (null != publishSubject) {
                    publishSubject!!.onNext(UniversalMainPayIntent.AddChannelID(feeItem.channelId!!))
                }
            }
        }
    }

    /**
     * 移除抵扣规则的列表id
     */
    private fun notifyDeductionDeselected(feeItem: UniversalViewModel.TotalFeeItem) {
        // This mirrors notifyDeductionSelected: channel 119 clears the times-card id by sending an
        // empty string, and 177 removes its channel id.
        when (feeItem.channelId) {
            119 -> {// 储蓄卡
                // 清空次卡id
                if (null != publishSubject) {
                    publishSubject!!.onNext(UniversalMainPayIntent.TimesCardID(""))
                }
            }
            177 -> {
                if (null != publishSubject) {
                    publishSubject!!.onNext(UniversalMainPayIntent.RemoveChannelID(feeItem.channelId!!))
                }
            }
        }
    }

    /**
     * 重置UniversalTopAreaView
     */
    private fun resetView(topAreaView: UniversalTopAreaView) {
        // The row click listener, checkbox state and checkbox listener are cleared first, then the
        // view's own reset runs.
        topAreaView.run {
            setOnClickListener(null)
            setCheckboxSelected(false)
            setCheckboxOnClickListener(null)
            reset()
        }
    }

    class TopAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout must contain top_area_view as a UniversalTopAreaView, or this cast
         * throws when the holder is created.
         */
        val topAreaView: UniversalTopAreaView = itemView.findViewById<View>(R.id.top_area_view) as UniversalTopAreaView

    }
}
