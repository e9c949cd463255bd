/*
 * Renders order cards in a multitype RecyclerView list: the binder creates a view holder per card
 * from the inflated binding and hands each bound item to it. The holder fills in match text,
 * departure time, from and to addresses with distances, price, tags, an optional top-right tag and
 * the invite button, then wires click listeners. Address widths are settled after layout by
 * one-shot global layout listeners, because the row width is unknown until then. Card and invite
 * taps pass a fast-click check, call the callbacks given to the binder and log an analytics event
 * whose page depends on travelId.
 */
package sfc.ordercard

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.OrderCardBinding
import com.didi.sdk.business.api.AnalyticsTracker
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.tools.parseColorOrDefault
import com.didi.sdk.foundation.tools.setGradientColorsWithRadii4
import com.didi.sdk.foundation.tools.setTextOrHideWithDefaults
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.ResUtil
import com.didi.sdk.tools.utils.ktx.getDimenPx
import items.OrderCard
import me.drakeet.multitype.ItemViewBinder

/**
 * Holds the invite and card-click callbacks and the optional travelId, passing all three unchanged
 * to every holder it creates.
 */
class OrderCardBinder(
    private val inviteBlock: (order: SFCOrderResponse.Order?, cheatModel: BroadOrderCheatModel?) -> Unit,
    private val cardClickBlock: (order: SFCOrderResponse.Order?) -> Unit,
    private val travelId: String? = null,
) :
    ItemViewBinder<OrderCard.Item, OrderCardBinder.OrderCardViewHolder>() {

    /**
     * The adapter position becomes the index that bind uses to pick the card's top margin.
     */
    override fun onBindViewHolder(holder: OrderCardViewHolder, item: OrderCard.Item) {
        holder.bind(item, holder.adapterPosition)
    }

    /**
     * Inflates without attaching to the parent, leaving RecyclerView to add the view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OrderCardViewHolder {
        return OrderCardViewHolder(
            OrderCardBinding.inflate(inflater, parent, false),
            inviteBlock,
            cardClickBlock,
            travelId
        )
    }

    /**
     * Keeps its own references to the callbacks and travelId so its click handlers can reach them
     * without the binder.
     */
    class OrderCardViewHolder(
        private val binding: OrderCardBinding,
        private val inviteBlock: (
            orderInfo: SFCOrderResponse.Order?,
            cheatModel: BroadOrderCheatModel?
        ) -> Unit,
        private val cardClickBlock: (order: SFCOrderResponse.Order?) -> Unit,
        private val travelId: String?,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every field is reassigned on each call, since recycled holders still carry the previous
         * item's text, visibility, margins and listeners.
         */
        fun bind(data: OrderCard.Item, index: Int) {
            val order = data.order

            binding.tvInviteBtn.bindOrderId(
                orderId = order?.route?.orderId,
            )

            binding.tvMatchText.setTextOrHideWithDefaults(
                order?.matchInfo?.text
            )
            binding.tvDepartureTime.text = order?.departure?.time

            // Null parts fall back to empty strings so measureText below always gets a string.
            val fromAddress = order?.route?.fromAddress ?: ""
            val fromDist = order?.route?.fromDist ?: ""
            binding.llFromAddress.apply {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on its first call, so the width is computed
                        // once per bind rather than on every later layout pass.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val lp = binding.tvFromAddress.layoutParams
                        // Address text gets the row width minus the spacing and at most half the row for the distance
                        val fromDistWidth = binding.tvFromDist.paint.measureText(fromDist).toInt()
                        // Example: with a 300px row, an 18px spacing and a distance measuring
                        // 200px, the distance counts as at most 150, leaving 132; an address
                        // measuring 250px is cut to 132, while one measuring 100px keeps 100.
                        val addressWidth = binding.llFromAddress.width - ADDRESS_SPACE_WIDTH -
                                fromDistWidth.coerceAtMost(binding.llFromAddress.width / 2)
                        lp.width = binding.tvFromAddress.paint.measureText(fromAddress).toInt()
                            .coerceAtMost(addressWidth)

                        binding.tvFromAddress.layoutParams = lp
                    }
                })
            }
            // The text is set right away; the listener only adjusts the width once the row has
            // been laid out.
            binding.tvFromAddress.text = fromAddress
            binding.tvFromDist.text = fromDist

            val toAddress = order?.route?.toAddress?:""
            val toDist = order?.route?.toDist?:""
            binding.llToAddress.apply {
                // Same one-shot width calculation as the from row, applied to the to address and
                // its distance.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val lp = binding.tvToAddress.layoutParams
                        val toDistWidth = binding.tvToDist.paint.measureText(toDist).toInt()
                        val addressWidth = binding.llToAddress.width - ADDRESS_SPACE_WIDTH -
                                toDistWidth.coerceAtMost(binding.llToAddress.width / 2)
                        lp.width = binding.tvFromAddress.paint.measureText(toAddress).toInt()
                            .coerceAtMost(addressWidth)

                        binding.tvToAddress.layoutParams = lp
                    }
                })
            }
            binding.tvToAddress.text = order?.route?.toAddress
            binding.tvToDist.text = toDist

            binding.tvPayPrice.text =
                TextUtil.formatPrice(
                    priceText = order?.price?.text,
                    priceSize = 17,
                    priceColor = ResUtil.getColor(R.color.color_FA6528),
                    fontBold = true
                )

            binding.tvInviteBtn.text = order?.invite?.text
            binding.root.layoutParams = (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Only an index of 0 or less gets the 10dp top margin, giving the first card a gap
                // above it without adding gaps between later cards.
                topMargin = if (index > 0) {
                    0
                } else {
                    getDimenPx(R.dimen._10_dp)
                }
            }

            // A null order or null tags gives an empty list rather than null.
            binding.tflTagFlowLayout.setTags(ArrayList( order?.tags() ?: emptyList()))

            val tag = order?.topRightTag
            // The tag shows only when present and flagged to show; the title layout then moves
            // down to 25dp to make room, otherwise the tag is hidden and the title sits at 15dp.
            if (tag != null && tag.isShow) {
                binding.cardItemTitleLayout.layoutParams.let {
                    if (it is ConstraintLayout.LayoutParams) {
                        it.topMargin = getDimenPx(R.dimen._25_dp)
                    }
                }

                binding.tvTopRightTag.visibility = View.VISIBLE
                val defaultColor: Int = R.color.color_FEF2E9
                val startColor: Int = parseColorOrDefault(tag.bgStartColor, defaultColor)
                val endColor: Int = parseColorOrDefault(tag.bgEndColor, defaultColor)
                // Only the top-right and bottom-left corners are rounded, at 16dp and 8dp; the
                // other two stay square.
                val radiusTopRight: Float = getDimenPx(R.dimen._16_dp).toFloat()
                val radiusBottomLeft: Float = getDimenPx(R.dimen._8_dp).toFloat()
                binding.tvTopRightTag.text = tag.text
                binding.tvTopRightTag.setTextColor(parseColorOrDefault(tag.textColor, R.color.color_white))
                // Built fresh on each bind, so holders never share one background instance.
                val backgroundDrawable = GradientDrawable()
                binding.tvTopRightTag.background = backgroundDrawable.setGradientColorsWithRadii4(
                    startColor = startColor,
                    endColor = endColor,
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                    radiusTopLeft = 0f,
                    radiusTopRight = radiusTopRight,
                    radiusBottomRight = 0f,
                    radiusBottomLeft = radiusBottomLeft
                )
            } else {
                binding.tvTopRightTag.visibility = View.GONE

                binding.cardItemTitleLayout.layoutParams.let {
                    if (it is ConstraintLayout.LayoutParams) {
                        it.topMargin = getDimenPx(R.dimen._15_dp)
                    }
                }
            }

            bindClicks(data)
        }


        /**
         * Example: a blank travelId reports page sfc_home, while a non-blank one reports
         * sfc_join_order; the card and invite events both send these same parameters.
         */
        private fun buildTrackParams(order: OrderCard.Item): Map<String, Any?> {
            return mapOf(
                "travel_id" to travelId,
                "order_id" to order.order?.route?.orderId,
                "page" to if (TextUtil.isBlank(travelId)) "sfc_home" else "sfc_join_order"
            )
        }

        private fun onCardClick(orderCard: OrderCard.Item, view: View) {
            // When isFastClick reports true the tap is dropped, so neither the callback nor the
            // event fires.
            if (ClickUtil.isFastClick()) return
            cardClickBlock.invoke(orderCard.order)
            AnalyticsTracker.getInstance().trackEvent("hh_sfc_ordercard_ck", buildTrackParams(orderCard))
        }

        private fun onInviteClick(orderCard: OrderCard.Item, view: View) {
            if (ClickUtil.isFastClick()) return
            // The cheatModel is read from the invite button at tap time, not captured during bind.
            inviteBlock.invoke(orderCard.order, binding.tvInviteBtn.cheatModel)
            AnalyticsTracker.getInstance().trackEvent(
                "hh_sfc_ordercard_invite_ck",
                buildTrackParams(orderCard)
            )
        }

        private fun bindClicks(data: OrderCard.Item) {
            // Listeners are set on every bind so the lambdas capture the current item, not the one
            // a recycled holder showed before.
            binding.tvInviteBtn.setOnClickListener {
                onInviteClick(data, it)
            }
            binding.root.setOnClickListener {
                onCardClick(data, it)
            }
        }
    }

    companion object {
        /**
         * Resolved once to pixels when the companion is initialized and shared by all holders.
         */
        private val ADDRESS_SPACE_WIDTH = getDimenPx(R.dimen._18_dp)
    }
}
