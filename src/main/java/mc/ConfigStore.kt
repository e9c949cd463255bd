package mc

import com.didichuxing.apollo.sdk.Apollo

/**
 * Remote configuration read from the toggles: a parameter of a toggle's experiment, or the
 * default when the toggle is off or lacks it.
 */
object ConfigStore {
    @JvmStatic
    fun getString(toggle: String, param: String, defaultValue: String): String {
        val t = Apollo.getToggle(toggle) ?: return defaultValue
        if (!t.allow()) return defaultValue
        return t.experiment?.getParam(param, defaultValue) ?: defaultValue
    }
}
