/*
 * Persists the recovery report state in the "ServingRecoverStorage" preferences: a comma-joined
 * order id string, the trip id and a timestamp in seconds.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.PrefsFactory

object RecoverReportStorage {
    private val servingRecoverPrefs = PrefsFactory.getInstance().getPrefs("ServingRecoverStorage")

    /**
     * Returns 0 when no timestamp was ever written.
     */
    fun getLastKillTimestamp(): Long{
        return servingRecoverPrefs.getLong("lastkill_timestamp",0L)
    }

    fun setOids(oid:String){
        servingRecoverPrefs.putString("oids",oid)
    }

    fun setTravelId(travelId:String?){
        servingRecoverPrefs.putString("travel_id",travelId)
    }

    fun setLastKillTimestamp(timestamp:Long){
        servingRecoverPrefs.putLong("lastkill_timestamp",timestamp)
    }

    /**
     * Returns an empty string when nothing is stored, which the manager treats as no cached
     * orders.
     */
    fun getOids(): String{
        return servingRecoverPrefs.getString("oids","")
    }

    fun getTravelId(): String{
        return servingRecoverPrefs.getString("travel_id","")
    }
}
