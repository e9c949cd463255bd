/*
 * Fills one list row per SeatItem.Item for a multitype list and records a show event each time a
 * row is bound. onCreateViewHolder inflates the row layout and wraps it in ItemHolder.
 * onBindViewHolder then sets the title and content and shows the styled button only when the
 * item's button has text. Tapping the button opens its link, if any, and records a click.
 */
package app.ralbera

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import items.SeatItem
import databinding.ItemStateBinding
import tracking.Analytics
import com.didi.sdk.business.api.PageNameProvider
import com.didi.sdk.business.core.statedetection.R
import me.drakeet.multitype.ItemViewBinder

class RalbeRaAdapter(private val mContext: Context) : ItemViewBinder<SeatItem.Item, RalbeRaAdapter.ItemHolder>() {
    class ItemHolder(val binding: ItemStateBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemHolder {
        val binding = ItemStateBinding.inflate(inflater, parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, item: SeatItem.Item) {
        // This runs on every bind, so a row that scrolls back into view is counted again.
        Analytics.trackShow(1, item.id)
        with(holder.binding) {
            txTitle.text = item.title
            txContent.text = item.content
            // isEmpty is true for null, so a missing button or missing text hides the button.
            if (!TextUtils.isEmpty(item.button?.text)) {
                btSetting.visibility = View.VISIBLE
                btSetting.setTextColor(btSetting.getResources().getColor(R.color.white))
                btSetting.text = item.button?.text
                btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
                // Set again on each visible bind, so a reused holder does not keep an earlier
                // item's action.
                btSetting.setOnClickListener { view ->
                    item.button?.link?.let {
                        PageNameProvider.getInstance().open(mContext, it)
                    }
                    item.button?.let {
                        // A null button text is reported as an empty string.
                        Analytics.trackClick(1, item.id, it.text?:"")
                    } ?: run {
                        Analytics.trackClick(1, item.id, "")
                    }
                }
            } else {
                btSetting.visibility = View.GONE
            }
        }
    }

}
