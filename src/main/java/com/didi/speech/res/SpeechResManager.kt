/*
 * Singleton that hands out speech resource records from a stored source and starts a download when
 * a record's file is absent. init must run first: it keeps the application context, prepares the
 * store and the download manager, then asks for a download check. Each getter reads the record and
 * starts a download only when the file is missing and needDownload is true. It then logs the
 * elapsed time and returns the record.
 */
package com.didi.speech.res

import android.content.Context
import com.didi.speech.res.download.SpeechResDownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import app.analytics.Logger
import java.io.File

class SpeechResManager private constructor() {

    private lateinit var appContext: Context

    fun init(context: Context) {
        // Keeps the application context instead of the caller's, so the singleton does not retain
        // a shorter-lived context.
        this@SpeechResManager.appContext = context.applicationContext
        Logger.setDebug(true)
        SpeechResSP.getInstance().init(context)
        Logger.log("speech res init")
        SpeechResDownloadManager.getInstance().run {
            init(context)
            checkDownload()
        }
    }

    fun getTtsRes(resType: String, needDownload: Boolean = true): TTSRes {
        val start = System.currentTimeMillis()
        val ttsRes = SpeechResSP.getInstance().getTTSRes(resType)
        if (File(ttsRes.path).exists().not() && needDownload) {
            SpeechResDownloadManager.getInstance().startDownload(resType)
        }
        val cost = System.currentTimeMillis() - start
        Logger.log("$resType: get tts res cost:$cost")
        // Returned whether or not its file exists yet.
        return ttsRes
    }

    fun getAssistantRes(resType: String, needDownload: Boolean = true): AssistantRes {
        val start = System.currentTimeMillis()
        val assistantRes = SpeechResSP.getInstance().getAssistantRes(resType)
        if (File(assistantRes.path).exists().not() && needDownload) {
            SpeechResDownloadManager.getInstance().startDownload(resType)
        }
        val cost = System.currentTimeMillis() - start
        Logger.log("$resType: get assistant res cost:$cost")
        return assistantRes
    }

    companion object {
        /**
         * lazy builds the single instance on first access, synchronized by default.
         */
        private val sInstance by lazy { SpeechResManager() }

        fun getInstance(): SpeechResManager {
            return sInstance
        }
    }

}
