package com.didi.sdk.business.orderselector.view.instant_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.constants.RefreshLayoutState
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType
import com.didi.sdk.business.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorGrabButton
import com.didi.sdk.business.orderselector.view.widgets.SortSelectWidget
import com.didi.sdk.tools.widgets.KfTextView
import orderselector.OrderSelectorTracker
import orderselector.dialog.OrderGrabFailDialog
import orderselector.dialog.OrderSortTypeDialog

/**
 * The instant order list: order cards from InstantOrderListViewModel (shared with the activity),
 * the sort label and picker, grab notices and toasts.
 */
class InstantOrderListFragment : Fragment(), OnBusinessOperatorListener,
    OrderSortTypeDialog.OnSortTypeSelectedListener {

    val viewModel: InstantOrderListViewModel by lazy {
        ViewModelProvider(ActivityViewModelStoreProvider(this)(), ActivityViewModelFactoryProvider(this)())
            .get(InstantOrderListViewModel::class.java)
    }

    var sortSelectWidget: SortSelectWidget? = null

    private val adapter = InstantOrderListAdapter()
    private var hasMore = false
    private var orders: List<BroadOrder> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_orderselector_fragment_instant_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.orderListView)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && hasMore && !recyclerView.canScrollVertically(1)) {
                    hasMore = false
                    viewModel.notifyLoadMore()
                }
            }
        })
        adapter.setOnBusinessOperatorListener(this)

        val sortInfoObserver = SortInfoObserver(viewModel, this)
        view.findViewById<KfTextView>(R.id.sortTypeView).setOnClickListener {
            OrderSelectorTracker.trackSortIconClick(viewModel.acquireSessionId())
            sortInfoObserver.onChanged(viewModel.sortTypeInfo.value?.apply { showSortWidget = true })
        }
        viewModel.pageInfo.observe(viewLifecycleOwner, Observer { showPage(it) })
        viewModel.sortTypeInfo.observe(viewLifecycleOwner, sortInfoObserver)
        viewModel.toastInfo.observe(viewLifecycleOwner, MessageObserver)
        viewModel.refreshLayoutState.observe(viewLifecycleOwner, Observer {
            hasMore = it == RefreshLayoutState.REFRESH_SUCCEED || it == RefreshLayoutState.LOAD_SUCCEED
        })
        viewModel.grabNoticeDialogInfo.observe(viewLifecycleOwner, Observer {
            OrderGrabFailDialog(it).show(childFragmentManager, "grabNotice")
        })
        viewModel.setup(this)
    }

    private fun showPage(page: OrderSelectorPageType) {
        val state = requireView().findViewById<KfTextView>(R.id.pageStateView)
        val orders = (page.data as? InstantOrderListResponse.OrderInfo)?.orderList
        this.orders = orders ?: emptyList()
        if (page.type == OrderSelectorPageType.Type.ORDER_LIST && orders != null) {
            state.visibility = View.GONE
            adapter.refreshData(orders.mapIndexed { i, order ->
                InstantOrderListAdapter.Data(InstantOrderListAdapter.DataType.CONTENT, i, order)
            } + InstantOrderListAdapter.Data(InstantOrderListAdapter.DataType.FOOTER))
        } else {
            adapter.refreshData(emptyList())
            state.visibility = View.VISIBLE
            state.text = page.type.name
        }
    }

    override fun onRefreshTipsClick() {
        OrderSelectorTracker.trackRefresh()
        viewModel.notifyPullToRefreshByTipsBtn()
    }

    override fun onGrabClick(v: View, position: Int, order: BroadOrder) {
        OrderSelectorTracker.trackCardPick(viewModel.acquireSessionId(), order.mOid, order.dispatchType)
        viewModel.grabOrder(position, order, (v as OrderSelectorGrabButton).cheatModel)
    }

    override fun onCardAttached(view: View, position: Int, isTipsShown: Boolean) {
        orders.getOrNull(position)?.let {
            OrderSelectorTracker.trackCardSwitch(viewModel.acquireSessionId(), it.mOid, it.dispatchType)
        }
    }

    override fun onSortTypeSelected(item: OrderSelectorSortType, index: Int): Any {
        OrderSelectorTracker.trackSortConfirm(viewModel.acquireSessionId(), item.name)
        viewModel.notifyRankTypeChanged(item, index)
        return Unit
    }
}
