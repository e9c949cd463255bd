/*
 * Runs speech recognition against a speech client: audio goes through the inherited PCM sending,
 * and results are reported to an IAssistantRecognizeCallback. init() makes a new session id and
 * creates the client on a worker thread. recognize() copies its arguments into an inner listener,
 * builds the start parameters and starts recognition on a worker. The listener turns status and
 * error codes into onStart, onPartialResult, onResult and onError calls. setNeedCallback() and
 * release() end a session and clear the started flag so recognize() can run again, and release()
 * also frees the client.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import android.content.Intent
import app.serving.ServingProxy
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.xiaoju.didispeech.asr.VoiceAsrResult
import com.xiaoju.didispeech.client.DriverSpeechListener
import com.xiaoju.didispeech.client.DriverSpeechServer
import com.xiaoju.didispeech.factory.AssistantClient
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class AssistantRecognizeTask(val callback: IAssistantRecognizeCallback) : PcmSendTask(),
    IAssistantRecognizeTask {

    /**
     * Set once the worker-side client creation in init() has run; later init() calls skip creation
     * while it is true.
     */
    private val mInitFlag: AtomicBoolean = AtomicBoolean(false)
    /**
     * Guards recognize(): while true, further recognize() calls return at once; only
     * setNeedCallback() and release() clear it.
     */
    private val mStartedAsrFlag: AtomicBoolean = AtomicBoolean(false)

    /**
     * Holds the arguments of the current recognize() call, so every callback it makes can pass
     * back the same timestamp, priority and process id.
     */
    private var speechListener
        = object : DriverSpeechListener() {

        var timestamp: Long = 0
        var processId: String? = null
        var priority = 0
        var recognizeTime = 0
        var robotId: Int = 0
        var recognitionList: List<String?>? = null
        // Assigned by init(); recognize() joins it with the timestamp to build app_sessionid.
        var sessionId: String? = null

        override fun configCallBack(): Intent {
            val connectParam = JSONObject()
            try {
                connectParam.putOpt("app_user_type", 2)
                connectParam.putOpt("app_user_id", DriverInfo.getInstance().driverId)
                val orderInfo = ServingProxy.getInstance().repository.orderInfo
                // putOpt skips null values, so order_id is left out when there is no current
                // order; if anything here throws, the intent still carries the fields added before
                // the failure.
                connectParam.putOpt("order_id", orderInfo?.orderId)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val intent = Intent()
            intent.putExtra(
                "pid",
                robotId
            ) //对应的语音识别PID
            intent.putExtra(
                "app_param",
                connectParam.toString()
            ) // 透传连接时的参数
            return intent
        }

        fun getRecognitionListJsonArray(): JSONArray {
            val result = JSONArray()
            // A null list gives an empty array; null entries are skipped, so ["a", null, "b"]
            // becomes ["a","b"].
            for (recognition in recognitionList ?: return result) {
                result.put(recognition ?: continue)
            }
            return result
        }

        fun getActivateType(): String? {
            // Only the first entry is checked: "<wake>" matches the whole-string pattern and is
            // returned, while "hello" or "<a b>" gives null.
            val content = recognitionList?.getOrNull(0) ?: return null
            val pattern =
                "^<\\w+>$".toPattern()
            val matcher = pattern.matcher(content)
            if (matcher.matches()) {
                return content
            }
            return null
        }

        override fun onError(errCode: Int, result: Any?) {
            AppLog.getLogger().info(
                "VoiceAssistantHelper -> ", "AssistantRecognizeTask -> " +
                        "onError：errCode: ${errCode}"
            )

            var isFatalError: Boolean = false
            var isTimeout: Boolean = false

            // 1001 and 2001 are reported as fatal, 4002 and 4005 as timeouts; any other code,
            // including the -1 used for a null status result, is reported with both flags false.
            when (errCode) {
                1001,
                2001 -> {
                    isFatalError = true
                }
                4002,
                4005 -> {
                    isTimeout = true
                }
                else -> {}
            }
            callback.onError(timestamp, priority, processId, isFatalError, isTimeout)
        }

        override fun onEventStatusChange(status: Int, result: Any?) {
            if (result == null) {
                this.onError(-1, "result == null")
                return
            }
            when(status) {
                // 启动成功
                1001 -> {
                    // Audio sending begins only after the recognizer reports a successful start
                    // (1001), and before the caller is told via onStart.
                    startSending()
                    callback.onStart(timestamp)
                }

                // 有识别的中间结果返回
                1006 -> {
                    // A partial result of an unexpected type is dropped without logging, whereas a
                    // bad final result (1007) is logged and reported through onError.
                    if (result !is VoiceAsrResult) {
                        return
                    }
                    callback.onPartialResult(timestamp, parseNbest(result))
                }

                // 有识别的最终结果返回
                1007 -> {
                    if (result !is VoiceAsrResult) {
                        AppLog.getLogger().info(
                            "VoiceAssistantHelper -> ", "AssistantRecognizeTask -> " +
                                    "onEventStatusChange：" +
                                    " Asr_Status_Results  error"
                        )
                        callback.onError(timestamp, priority, processId)
                        return
                    }
                    handleResult(result)
                }
            }
        }

    }

    override fun recognize(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        // A second recognize() while one is running is dropped silently, and its arguments never
        // reach the listener.
        if (mStartedAsrFlag.get()) {
            return
        }
        AppLog.getLogger()
            .info("VoiceAssistantHelper -> ", "AssistantRecognizeTask -> startAsr")
        mStartedAsrFlag.set(true)

        speechListener.timestamp = timestamp
        speechListener.processId = processId
        speechListener.priority = priority
        speechListener.recognizeTime = recognizeTime
        speechListener.robotId = robotId
        speechListener.recognitionList = recognitionList

        val params: HashMap<String, Any?> = HashMap()
        // The microphone is not used; audio reaches the recognizer through startSending() once
        // status 1001 arrives.
        params["useMic"] = false
        params["activate_type"] =
            speechListener.getActivateType()
        params["order_list"] = speechListener.getRecognitionListJsonArray()
        params["app_sessionid"] =
            speechListener.sessionId + "_" + speechListener.timestamp

        Schedulers.runOnWorker {
            // Runs on a worker; if init() has not yet created the client or creation failed, the
            // safe call does nothing.
            mAssistantClient?.startAsr(speechListener, params)
        }
    }

    private fun parseNbest(result: VoiceAsrResult): String? {
        return result.asrContent?.nbest?.getOrNull(0)
    }

    private fun handleResult(result: VoiceAsrResult) {
        val nbest = result.asrContent?.nbest?.getOrNull(0)
        // Takes reply_msg from the first NLU return body; a null anywhere on that path yields a
        // null intention, which is still passed to onResult.
        val intention = result.nluBackend?.data?.nlu?.return_body?.getOrNull(0)?.custom_vars?.reply_msg
        AppLog.getLogger().info(
            "VoiceAssistantHelper -> ", "AssistantRecognizeTask -> " +
                    "onEventStatusChange：intention = ${intention}"
        )
        callback.onResult(
            speechListener.timestamp, speechListener.processId, nbest,
            speechListener.priority, intention, speechListener.recognizeTime, speechListener.robotId
        )
    }

    override fun setNeedCallback(needCallback: Boolean) {
        AppLog.getLogger().info(
            "VoiceAssistantHelper -> ", "AssistantRecognizeTask -> " +
                    "cancelRecognizeTask：needCallback = ${needCallback}"
        )
        // Order matters here: audio sending is cut off first, then the started flag is cleared,
        // then the client is told to stop.
        super.cancelPcm()
        mStartedAsrFlag.set(false)
        // 让识别器停止工作
        if (needCallback) {
            // True calls stop() on the client and false calls cancel(); either way the started
            // flag has already been cleared.
            mAssistantClient?.stop()
        } else {
            mAssistantClient?.cancel()
        }
    }

    override fun init(): IAssistantRecognizeTask {
        AppLog.getLogger()
            .info("VoiceAssistantHelper -> ", "AssistantRecognizeTask -> init")
        // Assigned on the calling thread before the worker runs, so a recognize() right after
        // init() already sees the new id.
        speechListener.sessionId = UUID.randomUUID().toString()
        Schedulers.runOnWorker {
            if (mInitFlag.get()) {
                return@runOnWorker
            }
            if (mAssistantClient == null) {
                try {
                    mAssistantClient = DriverSpeechServer.getInstance(ContextProvider.getInstance().appContext)
                        .createClient("driverClient")
                } catch (e: Exception) {
                    // A failed creation leaves the client null, and the init flag is still set
                    // below.
                    e.printStackTrace()
                }
            }
            mInitFlag.set(true)
        }
        return this
    }

    override fun release() {
        AppLog.getLogger()
            .info("VoiceAssistantHelper -> ", "AssistantRecognizeTask -> release")
        super.releasePcm()
        mStartedAsrFlag.set(false)
        // The client is released and cleared on the worker, after PCM release and the flag reset
        // on the calling thread.
        Schedulers.runOnWorker {
            mAssistantClient?.release()
            mAssistantClient = null
        }
    }
}
