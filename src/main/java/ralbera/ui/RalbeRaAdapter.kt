/*
 * Binds SeatItem.Item entries to rows inflated from ItemStateBinding, filling the title, the
 * content and an always visible action button. Each bind records an exposure for the item's
 * seatId. Each tap runs an activity check on the application context and then records a click with
 * the button text.
 */
package ralbera.ui

import am.SeatItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemStateBinding
import cm.Analytics
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.ActivityChecks
import me.drakeet.multitype.ItemViewBinder

class RalbeRaAdapter :
    ItemViewBinder<SeatItem.Item, RalbeRaAdapter.StateViewHolder>() {

    class StateViewHolder(val binding: ItemStateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): StateViewHolder {
        val binding = ItemStateBinding.inflate(
            inflater, parent, false
        )
        return StateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StateViewHolder, item: SeatItem.Item) {
        // Runs on every bind, so a row that is rebound after recycling is counted again.
        Analytics.trackExposure(1, item.seatId())
        holder.binding.txTitle.text = item.title()
        holder.binding.txContent.text = item.content()

        holder.binding.btSetting.apply {
            this.visibility = View.VISIBLE
            this.setTextColor(getResources().getColor(R.color.white))
            this.text = item.button()?.text()
            this.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            this.setOnClickListener {
                val appContext = ContextProvider.instance().appContext
                ActivityChecks.checkActivity(appContext, null)
                // A missing button text is sent as an empty string.
                Analytics.trackClick(1, item.seatId(), item.button()?.text() ?: "")
            }
        }
    }
}
