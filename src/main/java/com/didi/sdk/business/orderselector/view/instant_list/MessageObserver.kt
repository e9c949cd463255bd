/*
 * Shows each emitted string as a toast through ApiManager, with one shared instance serving every
 * place that observes with it.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.Observer
import com.didi.sdk.business.api.ApiManager

object MessageObserver : Observer<String?> {
    override fun onChanged(t: String?) {
        showMessage(t)
    }

    private fun showMessage(msg: String?) {
        ApiManager.getInstance().showToast(msg)
    }
}
