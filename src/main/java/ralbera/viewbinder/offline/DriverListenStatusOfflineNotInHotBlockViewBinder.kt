/*
 * Fills one recycler row from a SeatItem.Item with its title, location texts and icon, distance, a
 * column of extra-info rows, up to three labels and a start-off button. The adapter calls
 * onCreateViewHolder to inflate the row, then onBindViewHolder for each (re)use of it.
 * onBindViewHolder builds the two child lists through bindExtInfos and bindLabels, and both clear
 * their LinearLayout first because recycled holders still carry the previous item's views. A
 * start-off click exits offline state, passes the location's NavInfo with type 11 to the
 * constructor callback, then logs the click.
 */
package ralbera.viewbinder.offline

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import model.SeatItem
import databinding.DriverListenStatusOfflineNotInHotBlockBinding
import databinding.ExtInfoItemBinding
import databinding.LabelItemBinding
import analytics.Analytics
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.foundation.tools.getDimension
import com.didi.sdk.foundation.tools.parseColorOrDefault
import com.didi.sdk.foundation.tools.setGradientColorsWithRadii4
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.GuidePop
import me.drakeet.multitype.ItemViewBinder

/**
 * The callback receives the location as NavInfo plus a type code, and only the start-off button
 * calls it here, always with 11.
 */
class DriverListenStatusOfflineNotInHotBlockViewBinder(
    private val callback: (navInfo: MapServiceProvider.NavInfo?, type: Int) -> Unit
) :
    ItemViewBinder<SeatItem.Item, DriverListenStatusOfflineNotInHotBlockViewBinder.DriverListenStatusOfflineNotInHotBlockViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DriverListenStatusOfflineNotInHotBlockViewHolder {
        val binding =
            DriverListenStatusOfflineNotInHotBlockBinding.inflate(inflater, parent, false)
        return DriverListenStatusOfflineNotInHotBlockViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DriverListenStatusOfflineNotInHotBlockViewHolder,
        item: SeatItem.Item
    ) {
        // An item without a location returns before anything is set, so the holder keeps whatever
        // the last bind wrote and no show event is logged.
        val location = item.location ?: return
        // Runs on every bind, so scrolling an item back into view logs another show event.
        Analytics.trackSeatItemShow(1, item.id)
        // Built once per bind and captured by the click listener, so a click sends the coordinates
        // of the item bound at that time.
        val navInfo = MapServiceProvider.NavInfo(
            location.lat,
            location.lng,
            location.address
        )
        holder.binding.run {
            titleTv.text = item.title
            locationTv.text = location.title
            locationTvTip.text = location.tip
            locationTvAddress.text = location.address
            locationTvIcon.loadImage(location.iconUrl)
            // A null list binds as empty, so the rows left by the previous bind are cleared.
            bindExtInfos(llFeatures, location.extInfoList.orEmpty())
            bindLabels(llLabels, location.recommendLabels.orEmpty())
            txStartOff.text = item.startOffButton?.text
            txDist.text = item.distance
            // The listener is replaced on each bind, so an old item's listener never outlives the
            // rebind.
            btStartOff.setOnClickListener {
                // Rapid repeat taps are ignored, so offline exit, callback and click event each
                // run once per accepted tap.
                if (!ClickUtil.isFastClick()) {
                    OnlineStateBusinessService.getInstance().exitOffline()
                    callback(navInfo, 11)
                    // A missing button text is logged as an empty string.
                    Analytics.trackSeatItemClick(1, item.id, item.startOffButton?.text ?: "")
                }
            }
        }
    }

    /**
     * Rebuilds the extra-info column, hiding it when the list is empty so it takes no space.
     */
    private fun bindExtInfos(
        parent: LinearLayout,
        extInfoList: List<SeatItem.Item.Location.ExtInfo?>
    ) {
        parent.removeAllViews()
        if (extInfoList.isEmpty()) {
            parent.isVisible = false
            return
        }
        parent.isVisible = true
        extInfoList.forEachIndexed { index, extInfo ->
            if (extInfo == null) return
            val binding =
                ExtInfoItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            binding.tvFeatureText.text = extInfo.text
            // Highlight text and color are set only when there is highlight text, otherwise the
            // freshly inflated view keeps its layout defaults.
            if (!TextUtil.isEmpty(extInfo.highlightText)) {
                binding.tvFeatureHighlightText.text = extInfo.highlightText
                binding.tvFeatureHighlightText.setTextColor(
                    parseColorOrDefault(
                        extInfo.highlightColor,
                        defaultRes = R.color.color_666666
                    )
                )
            }
            // The info icon appears only when there is bubble text to show on tap, and the icon
            // image comes from iconUrl.
            if (extInfo.bubbleText.isNullOrEmpty()) {
                binding.ivIcon.isVisible = false
            } else {
                binding.ivIcon.isVisible = true
                binding.ivIcon.loadImage(extInfo.iconUrl)
                binding.ivIcon.setOnClickListener {
                    showBubble(extInfo.bubbleText, binding.ivIcon)
                }
            }
            // Rows after the first get a 4dp top margin, so for three rows the second and third
            // are spaced 4dp below the row above.
            val lp = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
            if (index > 0) {
                lp?.topMargin = getDimension(R.dimen._4_dp)
            }
            parent.addView(binding.root, lp)
        }
    }

    /**
     * Shows a self-dismissing, cancelable 198dp wide tooltip below the tapped icon, horizontally
     * centered, and does nothing for empty text.
     */
    private fun showBubble(bubbleText: String, anchorView: View) {
        if (TextUtil.isEmpty(bubbleText)) {
            return
        }
        // Reads the anchor's on-screen position, and its x value is passed as the last argument of
        // show.
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val guidePop = GuidePop.Builder()
            .setText(bubbleText)
            .setCancelable(true)
            .setWidth(getDimension(R.dimen._198_dp))
            .setAutoDismiss(true)
            .setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .setOffset(0)
            .create(anchorView.context)
        guidePop.show(
            anchorView,
            0,
            getDimension(R.dimen.__6_dp),
            location[0]
        )
    }

    /**
     * Rebuilds the label row the same way as bindExtInfos, hiding it when there are no labels.
     */
    private fun bindLabels(
        parent: LinearLayout,
        recommendLabels: List<SeatItem.Item.Location.Label?>
    ) {
        parent.removeAllViews()
        if (recommendLabels.isNotEmpty()) {
            parent.isVisible = true
            recommendLabels.forEachIndexed { index, label ->
                if (label == null) return
                // only the first three labels are shown
                if (index > 2) {
                    // Later labels are skipped without stopping the loop, so for labels A, B, C, D
                    // only A, B and C are added.
                    return@forEachIndexed
                }
                val root = LabelItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
                root.apply {
                    text = label.text
                    setTextColor(
                        parseColorOrDefault(
                            label.textColor,
                            defaultRes = R.color.color_666666
                        )
                    )
                    // The same color is used for both gradient ends, so the label gets a solid
                    // fill with all four corners rounded by 10dp.
                    val backgroundColor = parseColorOrDefault(
                        label.backgroundColor,
                        defaultRes = R.color.color_14666666
                    )
                    val radius = getDimension(R.dimen._10_dp).toFloat()
                    background = GradientDrawable().setGradientColorsWithRadii4(
                        backgroundColor,
                        backgroundColor,
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        radius,
                        radius,
                        radius,
                        radius
                    )
                    val lp = layoutParams as? ViewGroup.MarginLayoutParams
                    // Labels after the first get a 6dp left margin, which spaces them apart in the
                    // row.
                    if (index > 0) {
                        lp?.leftMargin = getDimension(R.dimen._6_dp)
                        layoutParams = lp
                    }
                }
                parent.addView(root)
            }
        } else {
            parent.isVisible = false
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views directly.
     */
    class DriverListenStatusOfflineNotInHotBlockViewHolder(
        val binding: DriverListenStatusOfflineNotInHotBlockBinding
    ) :
        RecyclerView.ViewHolder(binding.root)
}
