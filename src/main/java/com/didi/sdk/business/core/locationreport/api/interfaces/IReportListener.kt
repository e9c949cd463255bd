/*
 * Callback contract with one method, onReport, which takes nothing and returns nothing.
 */
package com.didi.sdk.business.core.locationreport.api.interfaces

interface IReportListener {
    fun onReport()
}
