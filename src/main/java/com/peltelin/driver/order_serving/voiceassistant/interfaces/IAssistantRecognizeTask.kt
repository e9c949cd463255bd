/*
 * Adds to the base task lifecycle one call that starts recognition with its request parameters.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IAssistantRecognizeTask : IRecognizeTask {

    /**
     * 启动识别任务
     */
    fun recognize(timestamp: Long, processId: String?, priority: Int, recognizeTime: Int,robotId: Int,recognitionList: List<String?>?)
}
