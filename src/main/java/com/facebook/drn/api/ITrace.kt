package com.facebook.drn.api

/**
 * Tracking and toggle access the RN container uses, supplied by the app.
 */
interface ITrace {
    fun trace(eventId: String, attrs: Map<String, Any>)
    fun getApolloStatus(key: String, defValue: Boolean): Boolean
    fun getApolloExperimentIntValue(toggleKey: String, paramKey: String, defValue: Int): Int
    fun getApolloExperimentStringValue(toggleKey: String, paramKey: String, defaultExperimentValue: String): String
    fun hitGroup(toggleKey: String): String
}
