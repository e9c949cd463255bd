/*
 * Shows a single-column picker dialog for choosing an order sort type, with a title header and
 * cancel/confirm buttons. The picker views only exist while the dialog is shown, so a selection
 * requested earlier is saved in pendingIndex and applied after the view is created. currentIndex
 * records the index in effect when the dialog opened, and cancel saves it back so the next showing
 * starts there. Confirm hands the picker's first-column item and index to the listener.
 */
package orderselector.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.viewstyle.ViewStyleUtils
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorSortType
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.foundation.tools.getString2
import com.didi.sdk.foundation.tools.inflateLayout
import com.didi.sdk.tools.widgets.KfTextView
import picker.ColumnDataProvider
import picker.DialogStyle
import picker.PickerDialog

class OrderSortTypeDialog(selectionListener: OnSortTypeSelectedListener? = null) :
    PickerDialog<OrderSelectorSortType>(), View.OnClickListener {

    /**
     * Set by the constructor and replaceable later through setSelectionListener.
     */
    private var selectionListener: OnSortTypeSelectedListener? = selectionListener

    /**
     * Index in effect when the view was created; cancel copies it back to pendingIndex.
     */
    private var currentIndex: Int? = null
    /**
     * Selection requested while the dialog was not visible, applied on the next onViewCreated.
     */
    private var pendingIndex: Int? = null
    private val cancelButton: KfTextView
    private val confirmButton: KfTextView
    init {
        //标题
        val titleView = inflateLayout(R.layout.hh_orderselector_layout_order_sort_type_dialog_header)
            .apply {
                findViewById<KfTextView>(R.id.titleView).text = R.string.hh_orderselector_pls_select_order_rank_type.getString2()
            }
        setHeaderView(titleView)

        // Both buttons send clicks to onClick, which tells them apart by view id.
        val bottomView = inflateLayout(R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom)
        cancelButton = bottomView.findViewById(R.id.cancelBtn)
        cancelButton.setOnClickListener(this)
        ViewStyleUtils.setCornerBackground(cancelButton, R.drawable.hh_shape_bg_btn_normal, false, 3)

        confirmButton = bottomView.findViewById(R.id.confirmBtn)
        confirmButton.text = confirmButton.resources?.getString(R.string.confirm)
        confirmButton.setOnClickListener(this)
        ViewStyleUtils.setCornerBackground(confirmButton, R.drawable.hh_shape_bg_btn_highlight, false, 3)
        setBottomView(bottomView)

        setCancelable(true)

        setDialogStyle(DialogStyle().apply {
            backgroundResource = R.drawable.hh_bg_intercept_dialog
            paddingTop = 0
            paddingBottom = dimenToPx(R.dimen._17_5_dp)
        })
    }

    /**
     * Cleared after use so a later view creation does not apply it again.
     */
    private fun applyPendingSelection(pendingIndex: Int) {
        setSelection(pendingIndex)
        this.pendingIndex = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touching outside does nothing, but the back key can still cancel because
        // setCancelable(true) is set.
        dialog?.setCanceledOnTouchOutside(false)
        // For example, if the user scrolls from index 2 to 4 and cancels, pendingIndex becomes 2.
        // On the next showing, index 2 is restored here.
        pendingIndex?.let {
            currentIndex = it
            // Posted to run after layout, because by then the picker views exist and isVisible is
            // true.
            view.post { applyPendingSelection(it) }
        }?: run {
            currentIndex = getSelectedIndexes()[0]
        }

    }
    override fun setupPickerView() {
        (contentView.findViewById<View>(R.id.time_picker) as? ViewGroup)?.let {
            // The height is fixed before super builds the picker.
            val params = it.layoutParams
            params.height = dimenToPx(R.dimen._167_5_dp)
            it.layoutParams = params
        }
        super.setupPickerView()
    }

    fun setSelection(index: Int) {
        // While shown, every picker column jumps to the index now; otherwise the index is kept for
        // later.
        if (isVisible && !isRemoving) {
            pickerViews?.forEach {
                it.selectIndex(index)
            }
        } else {
            pendingIndex = index
        }
    }


    override fun dismiss() {
        // Runs only while the dialog is added and not hidden. Any error from the base dismissal is
        // dropped.
        if (isAdded && !isHidden) {
            try {
                super.dismiss()
            } catch (e: Throwable){
                // a failed dismissal is ignored
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.confirmBtn -> {
                // The dialog is dismissed before notifySelected reports the current choice.
                dismiss()
                notifySelected()
            }

            R.id.cancelBtn -> {
                // The picker's scroll position is discarded, so reopening shows the index from
                // when the dialog opened.
                pendingIndex = currentIndex
                dismiss()
            }
        }
    }

    /**
     * Only the first column is reported. Both arguments must be non-null and non-empty when a
     * listener is set.
     */
    override fun onItemsSelected(selectedItems: MutableList<OrderSelectorSortType>?, selectIndexes: IntArray?) {
        selectionListener?.run {
            onSortTypeSelected(selectedItems!!.get(0), selectIndexes!!.get(0))
        }
    }


    interface OnSortTypeSelectedListener {
        fun onSortTypeSelected(item: OrderSelectorSortType, index: Int): Any
    }

    fun setSortTypeData(items: List<OrderSelectorSortType>) {
        setColumnProviders(arrayOf(FixedSortTypeListProvider(items)))
    }

    private class FixedSortTypeListProvider(val data: List<OrderSelectorSortType>):
        ColumnDataProvider<OrderSelectorSortType> {
        /**
         * Returns the same fixed list whatever is passed in.
         */
        override fun provideColumnData(selectedItems: List<OrderSelectorSortType>?): List<OrderSelectorSortType> {
            return data
        }
    }

    fun setSelectionListener(listener: OnSortTypeSelectedListener? = null) {
        selectionListener = listener
    }

    companion object {
        fun show(
                fragmentManager: FragmentManager,
                items: List<OrderSelectorSortType>,
                listener: OnSortTypeSelectedListener
        ): OrderSortTypeDialog {
            val dialog = OrderSortTypeDialog(listener)
            dialog.setSortTypeData(items)
            // Shown under the fragment tag "orderRankDialog".
            dialog.show(fragmentManager, "orderRankDialog")
            return dialog
        }
    }

}
