package com.didi.sdk.business.core.ai_assistant.tts

import com.didi.sdk.business.api.ContextProvider

/** The AI assistant's "speak replies" switch, kept in shared preferences (on by default). */
object AIAssistantTtsPreference {
    private const val PREFS = "ai_assistant_tts"
    private const val KEY_ENABLED = "tts_enabled"

    private fun prefs() = ContextProvider.getInstance().getAppContext()
        ?.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)

    @JvmStatic
    fun isTtsEnabled(): Boolean = prefs()?.getBoolean(KEY_ENABLED, true) ?: true

    @JvmStatic
    fun setTtsEnabled(enabled: Boolean) {
        prefs()?.edit()?.putBoolean(KEY_ENABLED, enabled)?.apply()
    }
}
