// Stand-in for the UI kit's GridSpaceItemDecoration: gaps between the cells of a grid of spanCount columns.
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(private val spanCount: Int, private val horizontal: Int, private val vertical: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position % spanCount == 0) 0 else horizontal
        outRect.top = if (position < spanCount) 0 else vertical
    }
}
