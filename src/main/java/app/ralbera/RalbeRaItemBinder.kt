/*
 * Binds SeatItem.Item entries into RecyclerView rows through a multitype ItemViewBinder.
 * onCreateViewHolder inflates ItemStateBinding, and onBindViewHolder fills the title, the content
 * and an optional action button. Each bind records a show event and each button click records a
 * click event, both tagged with the item's type.
 */
package app.ralbera

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemStateBinding
import model.SeatItem
import tracking.Analytics
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.PageNameProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder

class RalbeRaItemBinder(private val mContext: Context) : ItemViewBinder<SeatItem.Item, RalbeRaItemBinder.RalbeRaViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RalbeRaViewHolder {
        return RalbeRaViewHolder(ItemStateBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RalbeRaViewHolder, item: SeatItem.Item) {
        // This runs on every bind, so a row scrolled back into view is counted again.
        Analytics.trackShow(1, item.type)
        val binding = holder.binding
        binding.txTitle.text = item.title
        binding.txContent.text = TextUtil.boldInBrackets(item.content, AppInfo.getInstance().appName)
        // the action button is shown only when it has a label
        if (!TextUtils.isEmpty(item.button?.text)) {
            binding.btSetting.visibility = View.VISIBLE
            val buttonTextColor = binding.btSetting.resources.getColor(R.color.color_333333)
            binding.btSetting.setTextColor(buttonTextColor)
            binding.btSetting.text = item.button?.text
            binding.btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_stroke_button)
            // A null or empty url opens no page, but the click is still tracked, with "" standing
            // in for a null label.
            binding.btSetting.setOnClickListener {
                if (!TextUtils.isEmpty(item.button?.url)) {
                    item.button?.url?.let { url -> PageNameProvider.getInstance().openPage(mContext, url) }
                }
                Analytics.trackClick(1, item.type, item.button?.text ?: "")
            }
        } else {
            // Rows are recycled, so the button must be hidden here or a previous item's button
            // would stay visible; its old click listener stays attached but cannot be reached.
            binding.btSetting.visibility = View.GONE
        }
    }

    /**
     * The holder keeps the whole binding so that binding can reach every view directly.
     */
    class RalbeRaViewHolder(val binding: ItemStateBinding) : RecyclerView.ViewHolder(binding.root)

}
