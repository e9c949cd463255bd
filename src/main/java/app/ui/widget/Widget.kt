package app.ui.widget

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.peltelin.driver.R

/**
 * A loading dialog with one message line; without dim it uses the theme that leaves the screen
 * behind it undimmed.
 */
open class Widget(context: Context, dimEnable: Boolean) :
    Dialog(context, if (dimEnable) R.style.Dialog else R.style.LoadingDialogWithoutDim) {

    private val msgView: TextView

    init {
        setContentView(R.layout.hh_main_driver_sdk_ride_ex_progress_dialog_layout)
        msgView = findViewById(R.id.tv_msg)
    }

    fun setMessage(msg: String?) {
        msgView.visibility = if (TextUtils.isEmpty(msg)) View.GONE else View.VISIBLE
        msgView.text = msg
    }

    fun isLoading(): Boolean = isShowing

    companion object {
        @JvmStatic
        fun create(
            context: Context,
            msg: String?,
            cancelable: Boolean,
            dimEnable: Boolean,
            factory: WidgetFactory
        ): Widget = factory.createWidget(context, dimEnable).also {
            it.setMessage(msg)
            it.setCancelable(cancelable)
        }
    }
}

/**
 * Makes the plain Widget.
 */
class DefaultWidgetFactory : WidgetFactory {
    override fun createWidget(context: Context, dimEnable: Boolean): Widget = Widget(context, dimEnable)
}
