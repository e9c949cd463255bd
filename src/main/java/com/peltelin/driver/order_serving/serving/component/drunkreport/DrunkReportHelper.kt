/*
 * Wraps the two network calls of the drunk-driving report flow, fetching report info and
 * submitting an answer, behind static helpers that turn each server reply into exactly one success
 * or failure callback. A reply counts as success only when it is non-null, its errno is 0 and its
 * data is non-null. Network errors and every other reply go to the failure method. The
 * trip-info-page callback base class adds a broadcast on success.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.AppLog
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * 酒驾上报帮助类
 */
class DrunkReportHelper private constructor() {

    /**
     * 行程信息页的上报回调，上报成功时发出上报成功广播
     */
    abstract class TripInfoPageReportCallback : ReportCallback {

        /**
         * Sends the broadcast with no payload; a subclass that overrides this without calling
         * super no longer sends it.
         */
        override fun onReportSucceeded(info: DrunkReportResult.Data) {
            BroadcastUtil.sendBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }

    }

    interface RequestReportInfoCallback {
        fun onRequestSucceeded(info: DrunkReportInfo.Data)
        fun onRequestFailed()
    }

    interface ReportCallback {
        fun onReportSucceeded(info: DrunkReportResult.Data)
        fun onReportFailed()
    }

    companion object {

        internal const val ACTION_TRIP_DRUNK_REPORT_SUCCEED = "com.didi.sdk.business.api.action.drunk_report_succeed"

        internal const val REPORT_RESULT_SHOW_DURATION_IN_SECOND = 3

        internal const val REPORT_LOADING_TIMEOUT = 6000L

        /**
         * Unlike report, orderId is passed on without a blank check, so a blank id still reaches
         * the server.
         */
        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportBiz.requestReportInfo(orderId, object : NetRequestCallback<DrunkReportInfo> {

                override fun onReceiveResponse(id: String?, drunkReportInfo: DrunkReportInfo?) {
                    // For example, a reply with errno 0 but null data still ends in
                    // onRequestFailed.
                    if (drunkReportInfo != null && drunkReportInfo.errno == 0 && drunkReportInfo.data != null) {
                        callback.onRequestSucceeded(drunkReportInfo.data)
                    } else {
                        callback.onRequestFailed()
                    }
                }

                override fun onReceiveError(id: String?, netResponse: BaseNetResponse?) {
                    callback.onRequestFailed()
                }

            })
        }

        /**
         * Lets Java callers reach this without the Companion qualifier; the narrowed callback type
         * ties page reports to the success broadcast.
         */
        @JvmStatic
        fun reportTripInfoPage(orderId: String?, questionId: String?, answerType: String, callback: TripInfoPageReportCallback) {
            report(orderId, questionId, answerType, callback)
        }

        fun report(orderId: String?, questionId: String?, answerType: String?, callback: ReportCallback) {
            // 任一参数为空则不上报，直接回调失败
            if (TextUtil.isBlank(orderId) || TextUtil.isBlank(questionId) || TextUtil.isBlank(answerType)) {
                AppLog.l().info("", "report cancel")
                callback.onReportFailed()
                return
            }

            // The blank check above returns early, so these non-null assertions only run once
            // every argument is non-blank.
            DrunkReportBiz.report(orderId!!, questionId!!, answerType!!, object : NetRequestCallback<DrunkReportResult> {

                override fun onReceiveResponse(tag: String?, response: DrunkReportResult?) {
                    // Uses the same success rule as the info request: errno must be 0 and data
                    // must be present.
                    if (response != null && response.errno == 0 && response.data != null) {
                        callback.onReportSucceeded(response.data)
                    } else {
                        callback.onReportFailed()
                    }
                }

                override fun onReceiveError(tag: String?, error: BaseNetResponse?) {
                    callback.onReportFailed()
                }
            })
        }
    }
}
