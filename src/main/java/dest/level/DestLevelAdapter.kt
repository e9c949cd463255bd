/*
 * Shows a list of destination levels in a RecyclerView, one title and description row per entry.
 * Binding gives a row whose selected flag is 1 a rounded gradient built from the app-config start
 * and end color strings, with white text. Every other row gets a drawable background and dark
 * text. Tapping an unselected row stores its title through DestSelection, clears the flag on every
 * entry, sets it on the tapped one and rebinds the whole list. The list is held by reference and
 * changed in place, so the caller sees the new flags.
 */
package dest.level

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.core.modesettings.DestSelection
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.RealItems

class DestLevelAdapter(
    private val context: Context,
    private val list: ArrayList<RealItems.IsDirect>
) : RecyclerView.Adapter<DestLevelAdapter.DestLevelViewHolder>() {

    companion object {
        /**
         * Corner radius in dp, converted to pixels each time a selected row is bound.
         */
        private const val DP_RADIUS = 10f
    }

    /**
     * Uses the system display metrics, not the adapter context's, so 10 dp on a screen with
     * density 3.0 gives 30 px.
     */
    private fun Float.dpToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            Resources.getSystem().displayMetrics
        )
    }

    /**
     * Fills the receiver in place and returns it for chaining; the default radii of zero give
     * square corners.
     */
    private fun GradientDrawable.applyGradient(colorStrList: List<String>?,
                                          gradientOrientation:GradientDrawable.Orientation= GradientDrawable.Orientation.RIGHT_LEFT,
                                          topLeftRadius: Float = 0F,
                                          topRightRadius: Float = 0F,
                                          bottomRightRadius: Float = 0F,
                                          bottomLeftRadius: Float = 0F): GradientDrawable{

        // Two or more strings become a gradient in list order; an entry that fails to parse
        // becomes transparent instead of throwing.
        if (colorStrList!=null && colorStrList.size>=2){
            val colors = colorStrList.map {
                it.parseColor()
            }
             this.colors = colors.toIntArray()
        }
        else{
            // Fewer than two colors: use the first one (if any) as a solid color
            this.setColor(colorStrList?.getOrNull(0).parseColor())
        }

        this.orientation = gradientOrientation
        // cornerRadii takes eight values, an x and a y radius per corner, clockwise from top left,
        // so each corner gets equal x and y radii.
        this.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        return this
    }

    /**
     * Null, or a string that Color.parseColor rejects, yields defaultColor; runCatching absorbs
     * the parse exception.
     */
    private fun String?.parseColor(@ColorInt defaultColor: Int = Color.TRANSPARENT): Int {
        if (this == null) return defaultColor

        return runCatching {
            Color.parseColor(this)
        }.getOrDefault(defaultColor)
    }

    /**
     * Looks up both text views once per inflated row, so rebinding does not repeat findViewById.
     */
    class DestLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val levelTitleTV: TextView = itemView.findViewById(R.id.dest_level_title)
        val levelDescTV: TextView = itemView.findViewById(R.id.dest_level_desc)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DestLevelViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.hh_modesettings_dest_level_item_layout, parent, false)
        return DestLevelViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DestLevelViewHolder, position: Int) {
        val item = list[position]
        holder.levelTitleTV.text = item.title
        holder.levelDescTV.text = item.desc
        // Both branches set the background and both text colors, because a recycled holder keeps
        // the previous row's styling.
        if (item.selected == 1) {
            val colors = arrayOf(AppConfig.instance.startColorStr, AppConfig.instance.endColorStr)
            holder.itemView.background = GradientDrawable().applyGradient(
                colorStrList = colors.toList(),
                topLeftRadius = DP_RADIUS.dpToPx(),
                topRightRadius = DP_RADIUS.dpToPx(),
                bottomRightRadius = DP_RADIUS.dpToPx(),
                bottomLeftRadius = DP_RADIUS.dpToPx()
            )
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.itemView.setBackgroundResource(R.drawable.hh_modesettings_on_way_level_low_bg)
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.color_black))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.color_969699))
        }
        // The listener captures this row's item and is replaced on each bind, so a recycled holder
        // acts on its current entry.
        holder.itemView.setOnClickListener {
            // Tapping the row that is already selected does nothing.
            if (item.selected == 0) {
                DestSelection.saveTitle(item.title)
                for(item1 in list){
                    item1.selected = 0
                }
                item.selected = 1
                // Refreshes every row because the position of the previously selected row is not
                // tracked.
                notifyDataSetChanged()
            }

        }
    }
}
