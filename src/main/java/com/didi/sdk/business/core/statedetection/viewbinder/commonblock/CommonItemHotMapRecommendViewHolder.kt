/*
 * Binds one hot-map recommendation item into a RecyclerView row for a multitype adapter.
 * onCreateViewHolder inflates the row binding, and onBindViewHolder refills location, distance,
 * labels, the optional recommend strip and the divider on every reuse. bindLabels rebuilds the
 * label chips from scratch. The guide icon opens a popup through showGuidePop, and the navigate
 * button hands a NavInfo built from the item to NavigationHelper. Each bind also reports a show
 * event for the item.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemHotMapLabelBinding
import databinding.ItemHotMapRecommendBinding
import tracking.Analytics
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.foundation.tools.parseColorOrRes
import com.didi.sdk.foundation.tools.setGradientColorsWithRadii4
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.GuidePop
import com.didi.sdk.tools.widgets.NetImageView
import navigation.NavigationHelper
import me.drakeet.multitype.ItemViewBinder

internal class CommonItemHotMapRecommendViewHolder(
    private val mContext: Context,
    private val callback: (MapServiceProvider.NavInfo?, Int) -> Unit
) : ItemViewBinder<StateDetectHotMapRecommendResponse.Data.Item, CommonItemHotMapRecommendViewHolder.BindingHolder>() {

    override fun onBindViewHolder(
        holder: BindingHolder,
        item: StateDetectHotMapRecommendResponse.Data.Item
    ) {
        val binding = holder.binding

        // Built on each bind and captured by the click listener set below, so a recycled row
        // always navigates to its current item.
        val navInfo = MapServiceProvider.NavInfo(item.lat, item.lng, item.locationName)
        binding.locationTv.text = item.locationName
        binding.tvDistanceDesc.text = item.distanceDesc
        // When labels is null, bindLabels clears and hides the label row left from the recycled
        // view.
        bindLabels(holder.binding.llLabels, item.labels)
        val recommend = item.recommend
        // Both branches set visibility explicitly because the view is reused; otherwise a row that
        // once showed the strip would keep showing it.
        if (recommend != null) {
            binding.llRecommend.visibility = View.VISIBLE
            val bgColor = recommend.bgColor.parseColorOrRes(R.color.color_FFF4EB)
            val corner = getDimenPx(R.dimen._10_dp).toFloat()
            binding.llRecommend.background =
                GradientDrawable().setGradientColorsWithRadii4(bgColor, bgColor, GradientDrawable.Orientation.LEFT_RIGHT, corner, corner, corner, corner)
            binding.ivRfIcon.loadImage(recommend.iconUrl)
            binding.tvRfText.text = recommend.text
            binding.tvRfText.setTextColor(recommend.textColor.parseColorOrRes(R.color.color_FB6C02))
            binding.tvRfHighlightText.text = recommend.highlightText
            binding.tvRfHighlightText.setTextColor(recommend.highlightColor.parseColorOrRes(R.color.color_FB6C02))
            // The icon appears only when guideText is non-empty; guideIconUrl itself is not
            // checked.
            if (recommend.guideText.isNullOrEmpty() ) {
                binding.ivRfGuideIcon.visibility = View.GONE
            } else {
                binding.ivRfGuideIcon.visibility = View.VISIBLE
                binding.ivRfGuideIcon.loadImage(recommend.guideIconUrl)
                binding.ivRfGuideIcon.setOnClickListener {
                    showGuidePop(recommend.guideText, binding.ivRfGuideIcon)
                }
            }
        } else {
            binding.llRecommend.visibility = View.GONE
        }
        binding.tvNaviBtn.setOnClickListener {
            // If the context is not a FragmentActivity, the safe cast passes null to navigate.
            NavigationHelper.getInstance().navigate(mContext as? FragmentActivity, navInfo)
            Analytics.trackClick(item)
        }
        // INVISIBLE rather than GONE keeps the divider's space, so the row height does not change
        // with showLine.
        if (item.showLine) {
            binding.line.visibility = View.VISIBLE
        } else {
            binding.line.visibility = View.INVISIBLE
        }
        Analytics.trackShow(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingHolder = BindingHolder(ItemHotMapRecommendBinding.inflate(inflater, parent, false))

    private fun bindLabels(
        llLabels: LinearLayout,
        labels: List<StateDetectHotMapRecommendResponse.Data.Item.Label>?
    ) {
        // The container survives recycling, so without this step chips from earlier items would
        // pile up.
        llLabels.removeAllViews()
        if (labels.isNullOrEmpty()) {
            llLabels.visibility = View.GONE
        } else {
            llLabels.visibility = View.VISIBLE
            labels.forEachIndexed { index, label ->
                if (index > 2) return@forEachIndexed
                val view =
                    ItemHotMapLabelBinding.inflate(
                        LayoutInflater.from(llLabels.context),
                        llLabels,
                        false
                    ).root
                view.text = label.text
                view.setTextColor(label.textColor.parseColorOrRes(R.color.color_666666))
                val color = label.bgColor.parseColorOrRes(R.color.color_14666666)
                val corner = getDimenPx(R.dimen._10_dp).toFloat()
                view.background =
                    GradientDrawable()
                        .setGradientColorsWithRadii4(
                            color,
                            color,
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            corner,
                            corner,
                            corner,
                            corner,
                        )
                // The chip is inflated with llLabels as parent, so its layout params come from
                // that container; if the cast fails, the margin is simply left unset.
                val lp = view.layoutParams as? ViewGroup.MarginLayoutParams

                // The first chip gets no left margin and later ones get _6_dp, so three labels get
                // margins of 0, 6dp and 6dp.
                if (index > 0) {
                    lp?.leftMargin = getDimenPx(R.dimen._6_dp)
                    view.layoutParams = lp
                }
                llLabels.addView(view)
            }
        }
    }

    /**
     * Exposes the generated binding so onBindViewHolder reaches the row's views directly.
     */
    class BindingHolder(val binding: ItemHotMapRecommendBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun showGuidePop(text: String?, view: View) {
        /**
         * Returns without a popup when the text is empty.
         */
        if (TextUtil.isEmpty(text)) return

        /**
         * location[0] is the icon's x coordinate on screen, passed as the last argument to show
         * together with a __6_dp vertical offset.
         */
        val location = IntArray(2)
        // 获取控件在屏幕中的坐标
        view.getLocationOnScreen(location)
        GuidePop.Builder()
            .setContent(text)
            .setFocusable(true)
            .setWidth(getDimenPx(R.dimen._198_dp))
            .setOutsideTouchable(true)
            .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            .setOffsetY(0)
            .create(view.context)
            .show(view, 0, getDimenPx(R.dimen.__6_dp), location[0])
    }
}
