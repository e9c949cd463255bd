// Stand-in for the SFC UI kit's LambdaItemViewBinder: a multitype row showing a selectable item's
// text and selected state; a tap hands the item to the lambda.
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder
import selectitem.SelectItems

open class LambdaItemViewBinder<T : SelectItems.SelectItem>(private val onClick: (T) -> Unit) :
    ItemViewBinder<T, LambdaItemViewBinder.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, item: T) {
        holder.textView.text = item.text
        holder.textView.isSelected = item.isSelected
        holder.textView.isEnabled = isEnabled(item)
        holder.textView.setOnClickListener { if (isEnabled(item)) onClick(item) }
    }

    open fun isEnabled(item: T): Boolean = true
}
