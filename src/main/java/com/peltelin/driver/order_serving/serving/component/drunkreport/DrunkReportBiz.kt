package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/** The drunk-passenger report requests: the question for an order, and the driver's answer. */
object DrunkReportBiz {

    fun requestReportInfo(orderId: String, callback: NetRequestCallback<DrunkReportInfo>): Any? {
        val param = RequestHttpBiz.builder("dGetDrunkReportInfo/index")
            .addParam("oid", orderId)
            .build()
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }

    fun report(orderId: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult>): Any? {
        val param = RequestHttpBiz.builder("dDrunkReport/index")
            .addParam("oid", orderId)
            .addParam("question_id", questionId)
            .addParam("answer_type", answerType)
            .build()
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }
}
