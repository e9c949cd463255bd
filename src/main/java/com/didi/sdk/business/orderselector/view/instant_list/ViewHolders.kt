package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorBannerView
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorGrabButton
import com.didi.sdk.tools.widgets.GuidePop
import com.didi.sdk.tools.widgets.KfTextView

/** A row of the instant order list. */
abstract class BaseRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener)
}

/** An order card: the order and its grab button (tagged with the row's position). */
class OrderChooserViewHolder(itemView: View, private val tipsListener: OnTipsPopShownListener) :
    BaseRecyclerViewHolder(itemView) {

    interface OnTipsPopShownListener {
        fun onTipsPopShown(pop: GuidePop)
    }

    var isTipsShown = false
    var businessOperatorListener: OnBusinessOperatorListener? = null

    override fun bind(data: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener) {
        val order = data.data as? BroadOrder
        itemView.findViewById<KfTextView>(R.id.orderIdView).text = order?.mOid
        itemView.findViewById<OrderSelectorGrabButton>(R.id.grabBtn).apply {
            tag = position
            updateOrderId(order?.mOid)
            setOnClickListener(listener)
        }
    }
}

/** The list's end: a button that refreshes the list. */
class FooterViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    override fun bind(data: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener) {
        itemView.findViewById<View>(R.id.refreshTipsBtn).setOnClickListener(listener)
    }
}

class BannerViewHolder(private val banner: OrderSelectorBannerView) : BaseRecyclerViewHolder(banner) {
    override fun bind(data: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener) {
        banner.setData(data.data)
    }
}
