/*
 * Builds one Widget at construction and exposes it as a loading dialog through DialogController.
 * The public show, showTimed and showMessage methods all funnel into the private show, which may
 * set a message, shows the widget and, for a positive timeout, posts a runnable that calls dismiss
 * after that delay. dismiss hides the widget, hands the pending runnable to Schedulers and clears
 * the field, so the next timed show creates a new one. Exceptions thrown by the widget are
 * swallowed.
 */
package business.view.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import app.ui.widget.DefaultWidgetFactory
import app.ui.widget.Widget
import app.ui.widget.WidgetFactory
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.ThreadUtils
import com.didi.sdk.tools.widgets.R

open class LoadingDialog(
    context: Context,
    msg: String?,
    cancelable: Boolean = true,
    dimEnable: Boolean = true,
    factory: WidgetFactory = DefaultWidgetFactory()
) : DialogServiceProvider.DialogController {

    @JvmField
    protected var mDialog: Widget?
    protected var mAutoDismissRunnable: Runnable? = null
    override fun getInstance(): Dialog? = mDialog

    override fun show(): Dialog? {
        show(null, 0)
        return mDialog

    }

    companion object {
        @JvmStatic
        fun create(
            context: Context,
            msg: String?,
            cancelable: Boolean = true,
            dimEnable: Boolean = true,
            factory: WidgetFactory?
        ): LoadingDialog = LoadingDialog(
            context, msg, cancelable, dimEnable, factory ?: DefaultWidgetFactory()
        )
    }

    override fun showTimed(timeout: Long): Dialog? {
        show(null, timeout)
        return mDialog
    }

    override fun isShowing(): Boolean = isLoading

    override fun showMessage(msg: String?): Dialog? {
        show(msg, 0)
        return mDialog

    }

    private fun show(msg: String? = null, timeout: Long = 0L) {
        mDialog?.let {
            try {
                // A null or empty msg keeps the text set at construction.
                if (!TextUtils.isEmpty(msg)) {
                    it.setMessage(msg)
                }
                it.show()
                // A timeout of zero or less leaves the dialog up until dismiss is called.
                if (timeout > 0) {
                    // An existing runnable is reused, so repeated timed shows post the same
                    // instance.
                    scheduleAutoDismiss()
                    ThreadUtils.postRunnableDelayed(mAutoDismissRunnable, timeout)
                }
            } catch (e: Exception) {}
        }
    }

    override fun dismiss() {
        mDialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {}
        }
        mAutoDismissRunnable?.let {
            Schedulers.removeRunnableCallbacks(it)
            mAutoDismissRunnable = null
        }
    }

    val isLoading: Boolean
        get() = mDialog?.isLoading() == true

    init {
        // Only null falls back to the default tip string; an empty msg is passed through.
        val safeMsg = msg?: context.resources.getString(R.string.kf_default_loading_tips)
        mDialog = Widget.create(context, safeMsg, cancelable, dimEnable, factory)
    }

    // Creates the runnable that dismisses the dialog once the timeout elapses.
    private fun scheduleAutoDismiss() {
        if (mAutoDismissRunnable == null) {
            mAutoDismissRunnable = Runnable { dismiss() }
        }

    }
}
