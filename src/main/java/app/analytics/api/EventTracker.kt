/*
 * Contract for reporting an event key with its field map.
 */
package app.analytics.api

interface EventTracker {

    fun trackEvent(key: String, info: Map<String, Any>)
}
