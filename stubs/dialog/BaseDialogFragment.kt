// Stand-in for the UI kit's dialog.BaseDialogFragment: a DialogFragment whose window size and
// cancel behaviour come from a DialogConfig.
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {

    class DialogConfig(val cancelable: Boolean, val isCanceledOnTouchOutside: Boolean, val width: Int, val height: Int) {
        class Builder {
            var cancelable = true
            var isCanceledOnTouchOutside = true
            var width = 0
            var height = 0
            fun build() = DialogConfig(cancelable, isCanceledOnTouchOutside, width, height)
        }
    }

    private var config = DialogConfig.Builder().build()

    fun updateDialogConfig(config: DialogConfig) {
        this.config = config
        isCancelable = config.cancelable
        dialog?.setCanceledOnTouchOutside(config.isCanceledOnTouchOutside)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setCanceledOnTouchOutside(config.isCanceledOnTouchOutside) }

    override fun onStart() {
        super.onStart()
        if (config.width != 0 || config.height != 0) dialog?.window?.setLayout(config.width, config.height)
    }
}
