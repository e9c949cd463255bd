package app.analytics.api

import app.analytics.OmegaTracker

/**
 * Reports the runtime monitor's events (JVMTI state, class coverage): each map goes as the
 * attributes of one analytics event.
 */
object EventReporter {
    const val EVENT_ID = "tech_app_runtime_monitor"

    @JvmStatic
    fun report(info: Map<String, Any>) {
        OmegaTracker.trackEvent(EVENT_ID, info)
    }
}
