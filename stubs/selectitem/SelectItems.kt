// Stand-in for the SFC UI kit's selectable list items (selectitem.SelectItems): a car or a seat
// count the driver can pick, with its selected state.
package selectitem

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

object SelectItems {
    interface SelectItem {
        val text: String?
        var isSelected: Boolean
    }

    class CarSelectItem(val carItem: ConfirmInfo.CarItem, override var isSelected: Boolean) : SelectItem {
        override val text: String? get() = carItem.title
    }

    class SeatSelectItem(val seatNumber: Int, override var isSelected: Boolean) : SelectItem {
        override val text: String get() = seatNumber.toString()
    }
}
