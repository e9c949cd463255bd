package ai.assistant.config

import com.didichuxing.apollo.sdk.Apollo

/** How many past dialogue messages the AI assistant loads: read from the Apollo toggle (default 20). */
object MaxNumConfig {
    private const val TOGGLE = "hh_ai_assistant_history_config"
    private const val KEY_MAX_NUM = "max_num"
    private const val DEFAULT = 20

    @JvmStatic
    fun maxNum(): Int {
        val toggle = Apollo.getToggle(TOGGLE)
        if (!toggle.allow()) return DEFAULT
        return toggle.getExperiment().getParam(KEY_MAX_NUM, DEFAULT) ?: DEFAULT
    }
}
