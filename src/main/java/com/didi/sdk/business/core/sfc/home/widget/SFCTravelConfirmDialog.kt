/*
 * Shows a dialog where the user picks one car type from a horizontal list and a seat count from a
 * four-column grid, then reports both to a listener. The companion's show functions chain down to
 * showWithSeatLimits, which builds the dialog, attaches the listener and hands it to DialogUtil on
 * the current activity's fragment manager. onCreateView runs initView, bindClickListeners and
 * bindInfo in that order, so layout managers and item binders are registered before bindInfo fills
 * carItems and seatItems. Selection lives in the isSelected flags of those two lists: the click
 * lambdas rewrite the flags and onConfirmClicked reads them back.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import binder.LambdaItemViewBinder
import binder.SeatGridItemViewBinder
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.ToastProvider
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.view.DialogUtil
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.getAppContext
import com.didi.sdk.tools.utils.ktx.getFormattedString
import com.didi.sdk.tools.utils.ktx.getResString
import databinding.TravelConfirmBinding
import decoration.GridSpaceItemDecoration
import decoration.SpaceItemDecoration
import dialog.BaseDialogFragment
import me.drakeet.multitype.MultiTypeAdapter
import selectitem.SelectItems

/**
 * SFC出行人确认弹窗
 */
class SFCTravelConfirmDialog(
    private val confirmInfo: ConfirmInfo?,
    private val selectCarItem: ConfirmInfo.CarItem?,
    private val selectSeatCount: Int?,
    private val disableSeatCount: Int?
) : BaseDialogFragment() {

    interface OnConfirmListener {

        /**
         * carItem is null when the dialog had no car items; display is the combined car and seat
         * text built in onConfirmClicked.
         */
        fun onConfirm(
            carItem: SelectItems.CarSelectItem?,
            seatItem: SelectItems.SeatSelectItem,
            display: String
        )
    }

    companion object {
        /**
         * 展示确认弹窗
         * @param confirmInfo 确认信息
         * @param selectCarItem 选中的车型
         * @param listener 监听
         */
        fun show(confirmInfo: ConfirmInfo?, selectCarItem: ConfirmInfo.CarItem?, listener: OnConfirmListener) {
            // Passes a null seat count, so bindInfo preselects the last seat.
            showWithSeatCount(confirmInfo, selectCarItem, null, listener)
        }

        fun showWithSeatCount(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int?,
            listener: OnConfirmListener
        ) {
            showWithSeatLimits(confirmInfo, selectCarItem, selectSeatCount, null, listener)
        }

        fun showWithSeatLimits(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int? = null,
            disableSeatCount: Int? = null,
            listener: OnConfirmListener
        ) {
            // If the current activity is not a FragmentActivity, a null fragment manager is handed
            // to DialogUtil.
            val activity = ContextProvider.getInstance().getActivity() as? FragmentActivity
            val dialog = SFCTravelConfirmDialog(
                confirmInfo,
                selectCarItem,
                selectSeatCount,
                disableSeatCount
            )
            dialog.setConfirmListener(listener)
            DialogUtil.getInstance().showDialog(activity?.supportFragmentManager, dialog, 0)
        }
    }

    /**
     * Stays null unless setConfirmListener is called; confirming then only dismisses the dialog.
     */
    private var selectConfirmChangedListener: OnConfirmListener? = null

    /**
     * Inflated once when the dialog is constructed, using the application context rather than the
     * inflater passed to onCreateView.
     */
    private val binding = TravelConfirmBinding.inflate(LayoutInflater.from(getAppContext()))
    private val carListAdapter = MultiTypeAdapter()
    private val seatListAdapter = MultiTypeAdapter()

    private val carItems = mutableListOf<SelectItems.CarSelectItem>()

    private val seatItems = mutableListOf<SelectItems.SeatSelectItem>()

    fun setConfirmListener(listener: OnConfirmListener) {
        selectConfirmChangedListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initView()
        bindClickListeners()
        bindInfo()
        return binding.root
    }

    private fun initView() {
        updateDialogConfig(BaseDialogFragment.DialogConfig.Builder().apply {
            // 是否可以取消
            cancelable = true

            // 点击空白处消失
            isCanceledOnTouchOutside = false

            // 自己设置View的大小
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.build())

        binding.layoutTitle.ivClose.visibility = View.GONE

        binding.rvCarList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCarList.addItemDecoration(
            SpaceItemDecoration(0, getDimenPx(R.dimen._11_dp))
        )
        binding.rvCarList.adapter = carListAdapter
        carListAdapter.register(SelectItems.CarSelectItem::class.java, LambdaItemViewBinder { item ->
            carItems.forEach { it.isSelected = it.carItem.name == item.carItem.name }
            carListAdapter.notifyDataSetChanged()
        })

        binding.rvSeatList.layoutManager = GridLayoutManager(context, 4)
        binding.rvSeatList.addItemDecoration(
            GridSpaceItemDecoration(4, getDimenPx(R.dimen._11_dp), getDimenPx(R.dimen._11_dp))
        )
        binding.rvSeatList.adapter = seatListAdapter
        // Clamps disableSeatCount to the seat count before passing it to the seat binder, for
        // example 6 with 4 seats gives 4, and null gives 0.
        val seatCount = getSeatCount()
        val enableSeatCount = minOf(disableSeatCount ?: 0, seatCount)
        seatListAdapter.register(
            SelectItems.SeatSelectItem::class.java,
            SeatGridItemViewBinder(enableSeatCount) { item ->
                seatItems.forEach { it.isSelected = it.seatNumber == item.seatNumber }
                seatListAdapter.notifyDataSetChanged()
            }
        )
    }

    private fun bindClickListeners() {
        binding.layoutBottom.tvConfirm.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    private fun bindInfo() {
        binding.layoutTitle.tvTitle.text = if (!TextUtil.isBlank(confirmInfo?.title)) {
            confirmInfo?.title
        } else {
            getResString(R.string.hh_sfc_travel_confirm_info_title)
        }
        binding.tvSeatTitle.text = if (!TextUtil.isBlank(confirmInfo?.seatInfo?.title)) {
            confirmInfo?.seatInfo?.title
        } else {
            getResString(R.string.hh_sfc_travel_confirm_info_seat_title)
        }
        binding.layoutBottom.tvConfirm.text = getResString(R.string.hh_sfc_btn_confirm)

        // This flag records whether any car item matched. If none did, the first item is marked
        // selected.
        var selected = false
        // A car is preselected when its name matches selectCarItem's name. If no car matches, the
        // first car is selected instead. If several match, all are flagged, and onConfirmClicked
        // takes the first of them.
        confirmInfo?.carItems?.forEach { item ->
            val matched = TextUtil.isSameText(item.name, selectCarItem?.name)
            selected = selected || matched
            carItems.add(SelectItems.CarSelectItem(item, matched))
        }
        if (!selected) {
            carItems.firstOrNull()?.isSelected = true
        }
        carListAdapter.items = carItems
        carListAdapter.notifyDataSetChanged()
        // The car list is hidden when there are no car items, and onConfirmClicked then skips the
        // car check.
        binding.rvCarList.visibility = if (carItems.isEmpty()) View.GONE else View.VISIBLE

        val seatCount = getSeatCount()
        // This is a zero-based index. With 4 seats, a seat count of 3 gives index 2, so seat 3 is
        // selected. A count of 6 is clamped to index 3, which is seat 4. A null or zero count
        // falls back to the last seat.
        val initialSelectedSeatNumber = selectSeatCount
            ?.takeIf { it >= 1 }
            ?.let { minOf(seatCount - 1, it - 1) }
            ?: (seatCount - 1)

        for (i in 0 until seatCount) {
            seatItems.add(SelectItems.SeatSelectItem(i + 1, i == initialSelectedSeatNumber))
        }
        seatListAdapter.items = seatItems
        seatListAdapter.notifyDataSetChanged()
    }

    fun getSeatCount(): Int {
        // A missing seat count, or one below 1, falls back to 4 seats.
        return confirmInfo?.seatInfo?.count
            ?.takeIf { it >= 1 }
            ?: 4
    }

    /**
     * 确认按钮点击回调
     * @param view 当前点击的View
     */
    private fun onConfirmClicked(view: View) {
        val selectedCarItem = carItems.firstOrNull { it.isSelected }
        // A car is required only when car items exist.
        if (carItems.isNotEmpty() && selectedCarItem == null) {
            ToastProvider.getInstance().showToast(R.string.hh_sfc_travel_confirm_info_please_select_car_tip)
            return
        }
        val selectedSeatItem = seatItems.firstOrNull { it.isSelected }
        if (selectedSeatItem == null) {
            ToastProvider.getInstance().showToast(R.string.hh_sfc_travel_confirm_info_please_select_seat_tip)
            return
        }
        val seatDisplay = R.string.hh_sfc_travel_confirm_info_seat_template.getFormattedString(
            selectedSeatItem.seatNumber
        )
        val carTitle = selectedCarItem?.carItem?.title
        // With car title "X", display becomes "X·" followed by the formatted seat text. With a
        // blank title, display is the seat text alone.
        val carDisplay = if (TextUtil.isBlank(carTitle)) {
            ""
        } else {
            "${selectedCarItem?.carItem?.title}·"
        }
        val display = carDisplay + seatDisplay
        selectConfirmChangedListener?.onConfirm(selectedCarItem, selectedSeatItem, display)
        // The dialog is dismissed only after both checks pass and the listener has been called.
        dismiss()
    }
}
