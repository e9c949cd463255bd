package com.didi.sdk.business.config

import android.content.Context
import com.didi.sdk.business.api.ContextProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * The server config as last received: one JSON object, kept in SharedPreferences under the config
 * key so it survives restarts. Absent or unreadable values read as the defaults.
 */
class BizServerConfigCache(private val key: String) {

    @Volatile
    private var json: JsonObject = load()

    private fun prefs() = ContextProvider.getInstance().appContext
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun load(): JsonObject = try {
        prefs().getString(key, null)?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
    } catch (e: RuntimeException) {
        JsonObject()
    }

    /** Replaces the whole config and stores it. */
    fun update(config: JsonObject) {
        json = config
        prefs().edit().putString(key, config.toString()).apply()
    }

    fun getString(key: String): String? = try {
        json.get(key)?.takeIf { it.isJsonPrimitive }?.asString
    } catch (e: RuntimeException) {
        null
    }

    fun getInt(key: String, defaultValue: Int = 0): Int = try {
        json.get(key)?.takeIf { it.isJsonPrimitive }?.asInt ?: defaultValue
    } catch (e: RuntimeException) {
        defaultValue
    }

    fun getIntValue(key: String, defaultValue: Int): Int = getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = try {
        json.get(key)?.takeIf { it.isJsonPrimitive }?.asLong ?: defaultValue
    } catch (e: RuntimeException) {
        defaultValue
    }

    fun getJsonObject(key: String): JsonObject? = json.get(key)?.takeIf { it.isJsonObject }?.asJsonObject

    fun <T> getObject(key: String, type: Type): T? = try {
        json.get(key)?.let { GSON.fromJson<T>(it, type) }
    } catch (e: RuntimeException) {
        null
    }

    companion object {
        private const val PREFS_NAME = "biz_server_config"
        private val GSON = Gson()
    }
}
