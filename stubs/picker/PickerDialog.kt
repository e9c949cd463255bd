// Stand-in for the DiDi picker widget library's PickerDialog: a dialog with a header view, one
// wheel (NumberPicker) per column fed by ColumnDataProviders, and a bottom view; notifySelected()
// reports the rows the wheels show.
package picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.didi.sdk.view.picker.PickerString

open class PickerDialog<T : PickerString> : DialogFragment() {

    /** One wheel of the picker. */
    class PickerView(context: android.content.Context) : NumberPicker(context) {
        fun selectIndex(index: Int) {
            value = index.coerceIn(minValue, maxValue)
        }
    }

    private var headerView: View? = null
    private var bottomView: View? = null
    private var dialogStyle: DialogStyle? = null
    private var providers: Array<out ColumnDataProvider<T>> = emptyArray()
    private val columns = ArrayList<List<T>>()

    lateinit var contentView: ViewGroup
    var pickerViews: MutableList<PickerView>? = null

    fun setHeaderView(view: View) { headerView = view }
    fun setBottomView(view: View) { bottomView = view }
    fun setDialogStyle(style: DialogStyle) { dialogStyle = style }
    fun setColumnProviders(providers: Array<out ColumnDataProvider<T>>) { this.providers = providers }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            dialogStyle?.let {
                if (it.backgroundResource != 0) setBackgroundResource(it.backgroundResource)
                setPadding(0, it.paddingTop, 0, it.paddingBottom)
            }
        }
        headerView?.let { (it.parent as? ViewGroup)?.removeView(it); contentView.addView(it) }
        val picker = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            id = resources.getIdentifier("time_picker", "id", context.packageName)
        }
        contentView.addView(picker, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        bottomView?.let { (it.parent as? ViewGroup)?.removeView(it); contentView.addView(it) }
        setupPickerView()
        return contentView
    }

    /** Builds one wheel per column provider inside the picker container. */
    open fun setupPickerView() {
        val container = contentView.getChildAt(if (headerView != null) 1 else 0) as ViewGroup
        container.removeAllViews()
        columns.clear()
        val views = ArrayList<PickerView>()
        providers.forEach { provider ->
            val rows = provider.provideColumnData(columns.mapNotNull { it.firstOrNull() })
            columns.add(rows)
            val view = PickerView(container.context).apply {
                minValue = 0
                maxValue = maxOf(rows.size - 1, 0)
                if (rows.isNotEmpty()) displayedValues = rows.map { it.pickerText ?: "" }.toTypedArray()
            }
            container.addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            views.add(view)
        }
        pickerViews = views
    }

    fun getSelectedIndexes(): IntArray = pickerViews?.map { it.value }?.toIntArray() ?: IntArray(columns.size)

    /** Reports the rows the wheels show through onItemsSelected. */
    fun notifySelected() {
        val indexes = getSelectedIndexes()
        val items = ArrayList<T>()
        indexes.forEachIndexed { column, index -> columns.getOrNull(column)?.getOrNull(index)?.let { items.add(it) } }
        onItemsSelected(items, indexes)
    }

    open fun onItemsSelected(selectedItems: MutableList<T>?, selectIndexes: IntArray?) {}
}
