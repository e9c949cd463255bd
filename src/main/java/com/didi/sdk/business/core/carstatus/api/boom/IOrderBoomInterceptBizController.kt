/*
 * Contract for deciding whether an order should be intercepted and for relaying dialog actions,
 * with typed extras, to one listener.
 */
package com.didi.sdk.business.core.carstatus.api.boom

import android.os.Bundle

interface IOrderBoomInterceptBizController {

    interface OnDialogListener {

        fun onDialogAction(type: Int, bundle: Bundle)
    }

    fun setDialogListener(listener: OnDialogListener?)

    fun shouldIntercept(): Boolean

    companion object {
        const val BUNDLE_KEY_CALENDAR_NOTICE_INFO: String = "BUNDLE_KEY_CALENDAR_NOTICE_INFO"
    }
}
