/*
 * Holds one process-wide ITrace that callers fetch through getInstance. Until setTraceInstance
 * replaces it, a no-op default answers every query with a fixed value and ignores the keys passed
 * in.
 */
package com.facebook.drn.trace

import com.facebook.drn.api.ITrace

object DRNTrace {
    /**
     * The fallback returns false, -1 or the string "null", not the caller's defValue or
     * defaultExperimentValue.
     */
    private var sTraceInstance: ITrace = object : ITrace {
        override fun trace(eventId: String, attrs: Map<String, Any>) {
        }

        override fun getApolloStatus(key: String, defValue: Boolean): Boolean {
            return false
        }

        override fun getApolloExperimentIntValue(toggleKey: String, paramKey: String, defValue: Int): Int {
            return -1
        }

        override fun getApolloExperimentStringValue(toggleKey: String, paramKey: String, defaultExperimentValue: String): String {
            return "null"
        }

        override fun hitGroup(toggleKey: String): String {
            return "null"
        }
    }

    fun setTraceInstance(trace: ITrace) {
        sTraceInstance = trace
    }

    fun getInstance(): ITrace {
        return sTraceInstance
    }
}
