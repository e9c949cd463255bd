package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** What a voice-assistant recognition reports, each call carrying the request's timestamp. */
interface IAssistantRecognizeCallback {
    fun onStart(timestamp: Long)

    fun onPartialResult(timestamp: Long, text: String?)

    fun onResult(timestamp: Long, processId: String?, text: String?, priority: Int, intention: String?,
                 recognizeTime: Int, robotId: Int)

    fun onError(timestamp: Long, priority: Int, processId: String?, isFatalError: Boolean = false,
                isTimeout: Boolean = false)
}
