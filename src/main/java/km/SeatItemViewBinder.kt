/*
 * Binds seat items in a multitype RecyclerView list: each bind fills the title, the content with
 * bracketed parts bolded in the highlight color, and the button label, and logs an exposure. A
 * button tap opens settings through SettingManager and logs the click, unless FastClickUtil
 * rejects it as a fast click. On success a toast is shown and the constructor callback receives
 * the item's adapter position.
 */
package km

import am.SeatItem.Item
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bm.RalbeRaItemBinding
import cm.Analytics
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.toast.ToastUtil
import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder
import ph.SettingManager
import ph.SettingResult

/**
 * callback gets the adapter position that was read when the button was tapped.
 */
class SeatItemViewBinder(
    val callback: (Int) -> Unit
) : ItemViewBinder<Item, SeatItemViewBinder.BindingViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = RalbeRaItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: Item) {
        // Runs on every bind, so an item that is recycled and bound again logs another exposure.
        Analytics.trackExposure(0, item.id)
        holder.binding.apply {
            txTitle.text = item.title
            txContent.text = TextUtil.boldInBrackets(item.content, BusinessApi.getInstance().highlightColor())
            btSetting.text = item.button?.text
            btSetting.setOnClickListener{
                onSettingClick(holder, item, it)
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: Item, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, item, payloads)
    }
    private fun onSettingClick(
        holder: BindingViewHolder,
        item: Item,
        view: View,
    ) {
        if (FastClickUtil.isFastClick()) {
            // 点击过多，不响应
        } else {
            // The position is read at tap time, not bind time; it is RecyclerView.NO_POSITION (-1)
            // if the holder is no longer attached to the adapter.
            detect(holder.adapterPosition)
            Analytics.trackSettingClick(0, item.id, item.button?.text ?: "")
        }
    }

    fun detect(position: Int) {
        SettingManager.getInstance().openSetting(object : SettingResult.Callback() {
            // On failure there is no toast and the callback is not called.
            override fun onFailure(activity: Activity?) {
            }

            override fun onSuccess(activity: Activity?) {
                ToastUtil.show(R.string.hh_state_detection_new_state_detect_message_notify_success)
                callback(position)
            }
        })
    }

    class BindingViewHolder(val binding: RalbeRaItemBinding) : RecyclerView.ViewHolder(binding.root)
}
