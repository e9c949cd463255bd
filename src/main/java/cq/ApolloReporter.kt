/*
 * Sends Apollo SDK error and log records to the analytics tracker as events. Each static call
 * turns one record into a string-keyed parameter map and sends it.
 */
package cq

import com.didi.sdk.business.api.AnalyticsTracker
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog

class ApolloReporter {


    companion object {
        @JvmStatic
        fun reportError(log: ApolloErrorLog){
            val keyFlow = log.errorKey()
            val valueMessage = log.errorValue()
            // An error whose key or value is null is dropped, and no event is sent.
            if (keyFlow != null && valueMessage != null){
                val params = HashMap<String,Any>()
                // For example, key "k" with value "v" sends the event "apollo_error" with the
                // parameters {k=v}.
                params[keyFlow] = valueMessage
                AnalyticsTracker.getInstance().trackEvent("apollo_error", "", params)
            }
        }
        /**
         * 上报日志
         * @param log 上报的内容Model
         */
        @JvmStatic
        fun reportLog(log: ApolloLog) {
            val params = HashMap<String, Any>()
            val params2 = log.entrySet()
            // If the entry set is null or empty, "apollo_log" is still sent, with an empty map.
            if (params2 != null && !params2.isEmpty()) {
                for ((key, value) in params2) {
                    params[key] = value
                }
            }
            AnalyticsTracker.getInstance().trackEvent("apollo_log", "", params)

        }
    }

}
