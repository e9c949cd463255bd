/*
 * Reports screenshots as analytics events. The observer runs its callbacks on the main looper.
 * Each change notification that has a new URI path, and that arrives while the watermark is
 * showing, becomes an event. The event carries the short code, the time in seconds and the top
 * page id, and it is sampled when the rate is strictly between 0 and 1.
 */
package com.didiglobal.watermark.lifecycle

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.didichuxing.omega.sdk.Omega
import com.didiglobal.watermark.utils.Logger
import com.didiglobal.watermark.view.WatermarkViewManager
import provider.ProviderHolder

internal class ScreenShotObserver : ContentObserver(Handler(Looper.getMainLooper())) {

    companion object {
        private const val TAG = "ScreenShotObserver"
        private const val EVENT_SCREEN_SHOT = "tech_watermark_takescreen_en"
        /**
         * This is held in the companion, so it is shared by all instances; back-to-back
         * notifications for the same path are tracked only once.
         */
        private var latestUrlPath: String? = null
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        Logger.d(TAG, "onChanged: uri: $uri")
        if (uri == null) {
            return
        }
        val path = uri.path ?: return
        // The path is stored only after this check, so a path seen while the watermark is hidden
        // is not remembered and can still be reported later.
        if (!WatermarkViewManager.isShowing) {
            return
        }
        if (path == latestUrlPath) {
            return
        }
        latestUrlPath = path
        val latestResponse = WatermarkViewManager.latestResponse
        //如果响应内容为空，short_code为空字符串
        val shortCode = latestResponse?.data?.shortCode ?: ""
        // This is whole seconds, with the remainder cut off; for example, 12_345 ms becomes 12.
        val operationTime = System.currentTimeMillis() / 1000
        val activity = TopActivityLifecycleManager.getTopActivity()
        val pageId = if (activity == null) {
            null
        } else {
            ProviderHolder.getPageTracker()?.getPageId(activity)
        }
        val event = Omega.newEvent(EVENT_SCREEN_SHOT)
        event.putAttr("short_code", shortCode)
        event.putAttr("operation_time", operationTime)
        event.putAttr("page_id", pageId ?: "")
        val sampling = ProviderHolder.getPageTracker()?.getSamplingRate()
        // A null, zero, negative or 1+ rate tracks every event unsampled; a rate such as 0.3 goes
        // through sampled tracking.
        if (sampling != null && 0F < sampling && sampling < 1F) {
            Logger.d(TAG, "trackEventSampled: sampling: $sampling event: $event")
            Omega.trackEventSampled(event, sampling)
        } else {
            Logger.d(TAG, "trackEvent: $event")
            Omega.trackEvent(event)
        }
    }
}
