/*
 * Turns a flat list of typed Data rows into RecyclerView items: order cards, a footer and a
 * banner. Each row's DataType ordinal serves as the view type, so getItemViewType and
 * onCreateViewHolder stay in step. The adapter passes itself to each holder's bind. It forwards
 * refresh-tips and grab clicks to an OnBusinessOperatorListener, reading the grab button's tag as
 * the row index. Content holders report a shown tips pop through onTipsPopShown, and the adapter
 * dismisses that pop when a vertical scroll settles or when the adapter leaves its RecyclerView.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorBannerView
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorGrabButton
import com.didi.sdk.tools.widgets.GuidePop

class InstantOrderListAdapter : RecyclerView.Adapter<BaseRecyclerViewHolder>(), View.OnClickListener, OrderChooserViewHolder.OnTipsPopShownListener {

    enum class DataType {
        CONTENT,
        FOOTER,
        BANNER;
    }

    /**
     * A grab click casts data to BroadOrder, so any row whose card carries a grabBtn must hold a
     * BroadOrder here.
     */
    class Data constructor(val type: DataType, var rawIndex: Int = 0, var data: Any? = null)

    private val _layoutInflater by lazy {
        LayoutInflater.from(ContextProviderService.getInstance().context)
    }

    private val mList = ArrayList<Data>()
    private var mOnBusinessOperatorListener: OnBusinessOperatorListener? = null
    private var mShowingGuidePop: GuidePop? = null

    // Hides the tips pop once a vertical scroll has come to rest.
    private var mScrollListener = object : RecyclerView.OnScrollListener() {

        // Only vertical movement sets this, so a settle after horizontal-only scrolling or after
        // no movement leaves the pop showing.
        var scrolled = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (scrolled && newState == RecyclerView.SCROLL_STATE_IDLE) {
                Log.e("orders", "onScrollStateChanged SCROLL_STATE_IDLE")
                hideTipsPop()
                scrolled = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy != 0) {
                scrolled = true
            }
        }
    }

    fun refreshData(list: List<Data>) {
        OrderSelectorGrabButton.resetSecurityReportInfo()
        mList.clear()
        mList.addAll(list)
        // The whole list is swapped, so every item is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        val holder: BaseRecyclerViewHolder
        when (viewType) {
            // viewType is a DataType ordinal from getItemViewType. Inflating with attachToRoot
            // false leaves attaching to RecyclerView.
            DataType.CONTENT.ordinal -> holder = OrderChooserViewHolder(_layoutInflater.inflate(R.layout.layout_instant_order_card, parent, false), this)
            DataType.FOOTER.ordinal -> holder = FooterViewHolder(_layoutInflater.inflate(R.layout.layout_order_selector_order_list_footer, parent, false))
            DataType.BANNER.ordinal -> {
                val v = OrderSelectorBannerView(parent.context)
                v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                holder = BannerViewHolder(v)
            }
            else -> throw IllegalStateException("Unknown item")
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        val b = mList[position]
        holder.bind(b, position, this)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mList[position].type.ordinal
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.refreshTipsBtn -> mOnBusinessOperatorListener?.onRefreshTipsClick()
            R.id.grabBtn -> {
                // The tag must be an Int indexing mList. The cast throws if it is missing or has
                // another type.
                val position = v.tag as Int
                mOnBusinessOperatorListener?.onGrabClick(v, position, mList[position].data as BroadOrder)
            }
        }
    }

    fun setOnBusinessOperatorListener(listener: OnBusinessOperatorListener?) {
        this.mOnBusinessOperatorListener = listener
    }

    override fun onViewAttachedToWindow(holder: BaseRecyclerViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is OrderChooserViewHolder) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while an update is pending, so
            // listeners should not index with it blindly.
            mOnBusinessOperatorListener?.onCardAttached(holder.itemView, holder.adapterPosition, holder.isTipsShown)
        }
    }

    /**
     * The card's listener is cleared before it leaves the window, so a detached card stops calling
     * back until it is bound again.
     */
    override fun onViewDetachedFromWindow(holder: BaseRecyclerViewHolder) {
        (holder as? OrderChooserViewHolder)?.businessOperatorListener = null
        super.onViewDetachedFromWindow(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(mScrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // This undoes the registration made in onAttachedToRecyclerView, so reattaching the
        // adapter does not stack duplicate scroll listeners.
        recyclerView.removeOnScrollListener(mScrollListener)
        hideTipsPop()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onTipsPopShown(pop: GuidePop) {
        // Only the latest pop is kept; an earlier one is replaced here without being dismissed.
        mShowingGuidePop = pop
    }

    /**
     * Dismisses and forgets the tracked pop, so later calls do nothing until another pop is
     * reported.
     */
    fun hideTipsPop() {
        mShowingGuidePop?.let {
            it.dismiss()
            mShowingGuidePop = null
        }
    }
}
