/*
 * Passes an event id and its field map straight to Omega.
 */
package app.analytics

import com.didichuxing.omega.sdk.Omega

object OmegaTracker {

    // 上报埋点事件
    fun trackEvent(eventId: String?, mapTracks: Map<String, Any>) {
        Omega.trackEvent(eventId, mapTracks)
    }
}
