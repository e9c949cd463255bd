package com.didi.sdk.business.orderselector.view.widgets

import com.didi.sdk.business.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListFragment
import orderselector.dialog.OrderSortTypeDialog

/** The sort picker of the list page; the chosen sort type goes to the fragment. */
class SortSelectWidget(private val fragment: InstantOrderListFragment) {

    private var dialog: OrderSortTypeDialog? = null

    fun setSortTypes(sortTypes: List<OrderSelectorSortType>) {
        dialog = OrderSortTypeDialog.show(fragment.childFragmentManager, sortTypes, fragment)
    }

    fun setSelected(indexes: IntArray) = setSelectedIndex(indexes.firstOrNull() ?: 0)

    fun setSelectedIndex(index: Int) {
        dialog?.setSelection(index)
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
