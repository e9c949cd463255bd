// Stand-in for the SFC UI kit's SeatGridItemViewBinder: a seat-count cell of the seat grid; with a
// seat limit above 0, seat counts over the limit cannot be picked.
package binder

import selectitem.SelectItems

class SeatGridItemViewBinder(private val seatLimit: Int, onClick: (SelectItems.SeatSelectItem) -> Unit) :
    LambdaItemViewBinder<SelectItems.SeatSelectItem>(onClick) {
    override fun isEnabled(item: SelectItems.SeatSelectItem): Boolean = seatLimit <= 0 || item.seatNumber <= seatLimit
}
