/*
 * Fetches a travel route by ID and shows it in a single route dialog over the current top
 * activity. queryTravelRoute shows a global loading indicator, dismisses it in both the response
 * and error callbacks, and then either opens the dialog or shows a toast with the server error
 * message. The one shared field holds the dialog on screen. showRouteDialog refuses to open a
 * second dialog while it is showing, and the dialog's dismiss listener or dismissRouteDialog
 * clears the field.
 */
package travelroute

import androidx.fragment.app.FragmentActivity

import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.Toaster
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ActivityChecks
import com.didi.sdk.tools.utils.TextUtil

import app.sfc.travel.SfcTravelApi

import ol.RouteDialogFragment

object TravelRouteDialogManager {

    /**
     * Prefix for every log line written by this manager.
     */
    const val TAG = "TravelRouteDialogManager -> "
    /**
     * The only shared state; it is non-null from a successful show until the dialog is dismissed.
     */
    private var mDialogFragment: RouteDialogFragment? = null

    @JvmStatic
    fun queryTravelRoute(travelId: String?) {
        // Null or empty IDs return before the loading indicator appears, so there is nothing to
        // dismiss.
        if (TextUtil.isEmpty(travelId)) return

        LoadingHelper.getInstance().show()
        SfcTravelApi().queryRoute(travelId, object : NetRequestCallback<SFCQueryRouteResponse> {

            override fun onReceiveResponse(tag: String?, response: SFCQueryRouteResponse?) {
                LoadingHelper.getInstance().dismiss()
                when {
                    // Success needs both errno 0 and a non-null dialog model; any other response,
                    // including a null one, falls through to the toast.
                    response?.routeDialogModel != null && response.errno == 0 -> {
                        // travelId passed the emptiness check, so toString() gives the real ID
                        // here.
                        showRouteDialog(travelId.toString(), response.routeDialogModel)
                    }
                    else -> {
                        Toaster.getInstance().showToast(response?.errmsg)
                    }
                }
            }

            override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                LoadingHelper.getInstance().dismiss()
                Toaster.getInstance().showToast(response?.errmsg)
            }
        })
    }

    @JvmStatic
    fun dismissRouteDialog() {
        mDialogFragment?.run {
            // The reference is cleared only if the dialog is showing; otherwise it is kept until
            // the dismiss listener clears it.
            if (isShowing) {
                dismiss()
                mDialogFragment = null
            }
        }
    }

    private fun showRouteDialog(travelId: String?, model: SFCRouteDialogModel?) {
        val curDialog = mDialogFragment
        // Prevents stacking a second route dialog; the new model is dropped and nothing is shown.
        if (curDialog != null && curDialog.isShowing) {
            AppLog.getInstance().info(TAG, "HomeDmcCenterDialogFragment isShowing")
            return
        }

        val topActivity = ContextProvider.getInstance().topActivity
        if (ActivityChecks.isIllegal(topActivity)) {
            AppLog.getInstance().info(TAG, "HomeDmcCenterDialogFragment topActivity is illegal")
            return
        }

        // Top activities that are not FragmentActivity become null here and are rejected below.
        val fragmentActivity = topActivity as? FragmentActivity
        val fragmentManager = fragmentActivity?.supportFragmentManager
        if (fragmentActivity == null || fragmentManager == null) {
            AppLog.getInstance().info(TAG, "HomeDmcCenterDialogFragment topActivity not is FragmentActivity, or fragmentManager == null")
            return
        }

        val dialog = RouteDialogFragment.newInstance(travelId, model)
        dialog.setOnDismissListener(object : RouteDialogFragment.OnDismissListener {
            override fun onDismiss() {
                // Clearing the field here lets the next query open a dialog again.
                mDialogFragment = null
            }
        })
        dialog.show(fragmentManager)
        // The field is set after show() is called, so the duplicate check above sees it.
        mDialogFragment = dialog
    }
}
