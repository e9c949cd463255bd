/*
 * Holds shared keys, request codes and default limits for location reporting as compile-time
 * constants.
 */
package com.didi.sdk.business.core.locationreport

class LocationReportConstants {
    companion object {
        const val PARAMS_OID = "params_oid"

        const val REQ_UP_ORDR_TRACK=10
        const val REQ_UP_BASIC_INFO = 12
        const val PARAM_COLLECT_INFO = "param_collect_info"

        /**
         * A default age limit of Int.MAX_VALUE leaves location age effectively unbounded.
         */
        const val DEFAULT_MAX_LOC_AGE = Int.MAX_VALUE

        const val DEFAULT_UPLOAD_LOCATION_MAX_NUMBER = 500



    }
}
