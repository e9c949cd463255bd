package city.select

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row holder of the city list.
 */
abstract class BaseCityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(itemData: Item?, position: Int)
}
