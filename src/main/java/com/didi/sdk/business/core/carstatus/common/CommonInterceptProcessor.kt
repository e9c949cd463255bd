/*
 * Dispatches an intercept request by its model type to one of several services: an intercept page,
 * an interrupt URL, face verification or a microphone permission guide. Every branch except face
 * verification needs a valid foreground activity, taken from the context provider first and from
 * the activity service as a fallback. Face verification runs asynchronously, and its outcome
 * reaches the caller through the param's face callback.
 */
package com.didi.sdk.business.core.carstatus.common

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityService2
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.FaceVerifyApi
import com.didi.sdk.business.api.FaceVerifyServiceProvider
import com.didi.sdk.business.api.InterceptRouter
import com.didi.sdk.business.api.PageNameProvider
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.tools.utils.ActivityChecks
import com.didi.sdk.tools.utils.TextUtil

object CommonInterceptProcessor {
    /**
     * Starts the intercept action described by [param]; returns true when one was started.
     */
    @JvmStatic
    fun shouldIntercept(param: InterceptParam?): Boolean {
        if (param == null) {
            return false
        }
        val model = param.model ?: return false
        val activity: Activity? = ContextProvider.getInstance().currentActivity
            ?: ActivityService2.getInstance().topActivity
        // Types 1 to 3 share the intercept router, while type 6 and any unknown type reach else
        // and return false.
        when (model.type) {
            1, 2, 3 -> {
                if (model.info == null || ActivityChecks.isActivityInvalid(activity)) {
                    return false
                }
                InterceptRouter.getInstance().showIntercept(activity!!, model.info, param.extra)
                return true
            }
            4 -> {
                val data = model.otherData
                if (TextUtil.isEmpty(data?.interruptUrl) || ActivityChecks.isActivityInvalid(activity)) {
                    return false
                }
                PageNameProvider.getInstance().openInterruptUrl(activity!!, data?.interruptUrl ?: "")
                return true
            }
            5 -> {
                // Unlike the other branches, this one makes no activity check, and true means
                // verification started, not that it passed.
                val data = model.otherData ?: return false
                FaceVerifyServiceProvider.getInstance().startFaceVerify(
                    FaceVerifyApi.Request.Builder()
                        .setBizCode(if (data.bizCode > 0) data.bizCode else 80000)
                        .setFaceSession(data.faceSession)
                        .build()
                ) { result ->
                    onFaceVerified(param, result)
                }
                return true
            }
            7 -> {
                if (ActivityChecks.isActivityInvalid(activity)) {
                    return false
                }
                // An activity that is not a FragmentActivity is passed as null, yet true is still
                // returned.
                AudioRecordService.getInstance().showMicPermissionGuide(activity as? FragmentActivity, null)
                return true
            }
            else -> return false
        }
    }

    /**
     * Forwards only the success flag, and nothing happens when the param has no face callback.
     */
    private fun onFaceVerified(param: InterceptParam, result: FaceVerifyApi.Result) {
        param.faceCallback?.onResult(result.success)
    }
}
