/*
 * Reads Apollo toggles by key: whether a switch is on, an experiment's params object, or one
 * experiment param with a default.
 */
package app.analytics

import com.didichuxing.apollo.sdk.Apollo
import org.json.JSONObject

object ApolloConfig {

    // 获取 Apollo params
    fun getParams(apolloKey: String?): JSONObject? {
        val toggle = Apollo.getToggle(apolloKey)
        val json = toggle.getExperiment()
        // With no experiment this returns an empty JSONObject; null comes only when "params" is
        // absent or not an object.
        return if (json == null) JSONObject() else json.toJsonObject().optJSONObject("params")
    }

    // 获取 Apollo 开关状态
    fun isEnabled(switchKey: String): Boolean {
        return Apollo.getToggle(switchKey).allow()
    }

    // 获取 Apollo 参数
    fun <T : Any> getParam(switchKey: String, key: String, defaultValue: T): T {
        val toggle = Apollo.getToggle(switchKey)
        val exp = toggle.getExperiment()
        return if (exp != null) exp.getParam(key, defaultValue) else defaultValue
    }
}
