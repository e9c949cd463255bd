/*
 * Applies sort state to the fragment's sort widget and sort label. Each flag in
 * OrderSelectorSortInfo is cleared once acted on, so redelivering the same object, as LiveData
 * does to a new observer, causes no repeat work.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View
import androidx.lifecycle.Observer
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorSortInfo
import com.didi.sdk.business.orderselector.view.widgets.SortSelectWidget
import com.didi.sdk.tools.widgets.KfTextView

class SortInfoObserver(private val model: InstantOrderListViewModel, private val fragment: InstantOrderListFragment) : Observer<OrderSelectorSortInfo?> {
    override fun onChanged(t: OrderSelectorSortInfo?) {
        // A null value throws here, so the source must never post null.
        handleSortInfo(t!!)
    }

    private fun handleSortInfo(sortInfo: OrderSelectorSortInfo) {
        if (sortInfo.showSortWidget) {
            sortInfo.showSortWidget = false
            // Dismisses any open widget before the reference is replaced, so the old one is not
            // left showing.
            fragment.sortSelectWidget?.dismiss()
            fragment.sortSelectWidget = SortSelectWidget(fragment).apply {
                setSortTypes(sortInfo.sortTypes)
                // With no sort type chosen, the first entry (index 0) is preselected.
                setSelected(intArrayOf(sortInfo.sortType?.index ?: 0))
            }
        }
        if (sortInfo.sortTypeChanged) {
            sortInfo.sortTypeChanged = false
            sortInfo.sortType.also { sortType ->
                if (sortType != null) {
                    fragment.requireView().findViewById<KfTextView>(R.id.sortTypeView).also {
                        it.text = sortType.name
                    }
                    fragment.requireView().findViewById<KfTextView>(R.id.sortTypeView).also {
                        it.visibility = View.VISIBLE
                    }
                    fragment.sortSelectWidget?.setSelected(intArrayOf(sortType.index))
                    fragment.sortSelectWidget?.setSelectedIndex(sortType.index)
                } else {
                    fragment.requireView().findViewById<KfTextView>(R.id.sortTypeView).also {
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }
}
