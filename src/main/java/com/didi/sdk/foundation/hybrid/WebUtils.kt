/*
 * Rewrites H5 page URLs and bridge parameter maps according to remotely toggled configs, and
 * reports H5 load events. The init block registers a toggle listener that calls loadConfig: one
 * toggle's JSON, keyed by URL pattern, is stored raw, and the other is parsed at once into remove
 * and add key lists for bridge params. For each URL, processUrl picks the best-matching entry from
 * the stored JSON, caches its lists in fields, then rebuilds the query. applyLocationParams uses
 * the bridge lists to blank keys and inject lat/lng. All callers share the state of one lazily
 * created instance, and both switches stay false until loadConfig runs.
 */
package com.didi.sdk.foundation.hybrid

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.URLUtil
import report.H5LoadReporter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.model.WebParamHandled
import com.didichuxing.apollo.sdk.Apollo
import com.google.gson.Gson

/**
 * The constructor is private, so the only instance is the synchronized lazy `instance` in the
 * companion.
 */
class WebUtils private constructor() {
    private var isAllow = false
    private var webRemoveConfig : MutableList<String>? = null
    private var webAddConfig : MutableList<String>? = null
    private var bridgeRemoveConfig : MutableList<String>? = null
    private var bridgeAddConfig : MutableList<String>? = null

    private var isBridgeAllow = false
    private var webConfig : String? = null

    private var LocationConfig : List<String>? = listOf("lat","lng")

    /**
     * loadConfig is called only from this listener, so the flags and lists stay at their defaults
     * until the toggle changes.
     */
    init {
        // Apollo 开关变化时重新加载配置
        HybridSpiDepsApi.registerToggleListener("hhdriver_h5_params_config", object : HybridSpiDepsApi.ToggleChangeListener {
            override fun onToggleChanged() {
                loadConfig()
            }
        })
    }

    /**
     * [uri] 1、带 path：baidu.com/test？key=value &key1=va1 &...
     *       2、不带 path：baidu.com？key=value &key1=va1 &...
     *       3、不带 uri： *? key1=value &key1=value2...
     *
     *       如果同时配置了1和2，则选择1进行增减参数，其次是2有配置则进行匹配，最后是3
     *      【key的顺序】：1、2、3
     */
    private fun uriKeys(uri: Uri): ArrayList<String?> {
        val arrayList = arrayListOf<String?>()
        arrayList.add(uri.authority + uri.path)
        arrayList.add(uri.authority)
        arrayList.add("*")
        return arrayList
    }

    /**
     * 处理新下发的config，转成 WebParamHandled ,缓存 删除和添加 的参数
     */
    private fun parseWebConfig(bridgeConfig: String?) {
        // A null or empty string leaves the previous bridge lists in place. A JSON "null" sets
        // both lists to null.
        if (!TextUtils.isEmpty(bridgeConfig)) {
            val webParamHandled = Gson().fromJson(bridgeConfig,WebParamHandled::class.java)
            bridgeRemoveConfig = webParamHandled?.removeParams
            bridgeAddConfig = webParamHandled?.addParams
        }
    }

    /**
     * Fills the web remove/add lists that processUrl uses from the entry matched for this URL.
     * When nothing matches, the condition is "null", Gson yields null and both lists are cleared.
     */
    private fun parseBridgeConfig(url: String?) {
        val condition = getMatchedWebConfig(url)
        if (!TextUtils.isEmpty(condition)) {
            val bridgeParamHandled = Gson().fromJson(condition,WebParamHandled::class.java)
            webRemoveConfig = bridgeParamHandled?.removeParams
            webAddConfig = bridgeParamHandled?.addParams
        }
    }

    /**
     * Returns the matched entry's JSON text. If the config fails to parse, or no key matches, or
     * the value is not an object, jsonObj stays null and Kotlin's null.toString() returns "null".
     */
    private fun getMatchedWebConfig(url: String?) : String {
        var jsonObj: JSONObject? = null
        val jsonStr = webConfig
        val obj = try {
            JSON.parseObject(jsonStr)
        } catch (e: Exception) {
            null
        }
        if (obj != null) {
            val uri = Uri.parse(url)
            var matchKey = ""
            val stringKeys = uriKeys(uri)
            for (key in stringKeys) {
                for (keyInMap in obj.keys) {
                    if (key == keyInMap) {
                        matchKey = keyInMap
                    }
                }
                // matchKey stays "" until a hit, so the loop stops at the first (most specific)
                // key that exists in the config.
                if (matchKey.isNotEmpty()) {
                    break
                }
            }
            val item = obj[matchKey]
            jsonObj = if (item is JSONObject) {
                item
            } else {
                null
            }
        }
        return jsonObj.toString()
    }

    private fun loadConfig() {
        val webParamEntry = HybridSpiDepsApi.getToggle("hhdriver_h5_params_config")
        val validWebParamEntry = if (webParamEntry.allow()) webParamEntry else null
        validWebParamEntry?.getExperiment()?.let {
            isAllow = true
            // With the toggle on but no "config" param, the default "{}" matches nothing, so
            // processUrl clears its lists.
            webConfig = it.getParam(DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}") ?: ""
        } ?: apply {
            isAllow = false
        }

        val bridgeParamEntry = HybridSpiDepsApi.getToggle("hhdriver_h5_bridge_params")
        val validBridgeParamEntry = if (bridgeParamEntry.allow()) bridgeParamEntry else null
        validBridgeParamEntry?.getExperiment()?.let {
            isBridgeAllow = true
            // The bridge toggle's config goes to parseWebConfig, which fills the bridge lists.
            parseWebConfig(it.getParam(DRIVER_H5_PARAMS_REPORT_KEY_CONFIG,"{}") ?: "")
        }?: run {
            isBridgeAllow = false
        }
    }

    /**
     * Mutates and returns the same map. Listed keys are kept but blanked: String to "", Int, Float
     * and Double all to Int 0, and anything else to null. Added keys only get a value for "lat"
     * and "lng", stored as a string, and they overwrite any existing entry.
     */
    fun applyLocationParams(params : HashMap<String, Any?>) : HashMap<String, Any?>{
        if (isBridgeAllow) {
            bridgeRemoveConfig?.forEach {
                if (params.containsKey(it)) {
                    params[it] = when (params[it]) {
                        is String -> {
                            ""
                        }
                        is Int -> {
                            0
                        }
                        is Float -> {
                            0
                        }
                        is Double -> {
                            0
                        }
                        else -> null
                    }
                }
            }
            bridgeAddConfig?.let {
                if (it.isNotEmpty()) {
                    it.forEach { key->
                        val v = when (key) {
                            "lat" -> {
                                LocationProvider.get().avgLat()
                            }
                            "lng" -> {
                                LocationProvider.get().avgLng()
                            }
                            else -> null
                        }
                        v?.let {
                            params[key] = it.toString()
                        }
                    }
                }
            }
        }
        return params
    }

    /**
     * Only http/https URLs are rewritten. Each call overwrites the cached web lists with the ones
     * matched for this URL before applying them.
     */
    fun processUrl(url: String?): String? {
        var resultUrl = url
        if (isAllow && URLUtil.isNetworkUrl(url)) {
            parseBridgeConfig(url)
            resultUrl = applyUrlQueryConfig(webRemoveConfig, webAddConfig, url)
        }
        return resultUrl
    }

    companion object {

        private const val H5_HAS_LOAD = 0

        private const val H5_PRE_LOAD = 1

        private const val DRIVER_H5_PARAMS_REPORT_KEY_CONFIG = "config"

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WebUtils() }

        /**
         * An unparsable URL is returned unchanged. Removal rebuilds the query and keeps only the
         * first value per name: ?a=1&a=2&b=3 with remove [b] gives ?a=1.
         */
        private fun applyUrlQueryConfig(removeConfig: List<String>?, addConfig : List<String>?, url: String?): String? {
            val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return url
            val removeKeyList: ArrayList<String> = arrayListOf()
            removeConfig?.let { removeKeyList.addAll(it) }
            val addKeyList: ArrayList<String> = arrayListOf()
            addConfig?.let { addKeyList.addAll(it) }

            val builder = uri.buildUpon()
            if (removeKeyList.isNotEmpty()) {
                val queryNames = uri.queryParameterNames
                builder.clearQuery()
                for (name in queryNames) {
                    if (!removeKeyList.contains(name)) {
                        builder.appendQueryParameter(name, uri.getQueryParameter(name))
                    }
                }
            }

            if (addKeyList.isNotEmpty()) {
                addKeyList.distinct().forEach { key ->
                    val queryNames = uri.queryParameterNames
                    // Presence is checked against the original uri, not the builder. So with
                    // remove [lat] and add [lat], an existing lat is dropped and then re-added
                    // with the current location.
                    if (queryNames.any { it == key }) {
                        return@forEach
                    }
                    val v = when (key) {
                        "lat" -> {
                            LocationProvider.get().avgLat()
                        }
                        "lng" -> {
                            LocationProvider.get().avgLng()
                        }
                        else -> null
                    }
                    v?.let {
                        builder.appendQueryParameter(key, it.toString())
                    }
                }
            }
            return builder.build().toString()
        }

        private fun isXiaomiApi28(): Boolean {
            return Build.VERSION.SDK_INT == 28 && "Xiaomi" == Build.BRAND
        }

        @JvmStatic
        fun canHandleUris(uris: Array<out Uri>?): Boolean {
            // Returns false only on a Xiaomi device at API 28 with a null or empty array, and true
            // in every other case.
            return (uris?.isNotEmpty() ?: false) || !isXiaomiApi28()
        }

        @JvmStatic
        fun reportHasLoad(url: String?) {
            reportLoad(url, H5_HAS_LOAD)
        }

        @JvmStatic
        fun reportPreLoad(url: String?) {
            reportLoad(url, H5_PRE_LOAD)
        }

        @JvmStatic
        private fun reportLoad(url: String?, state: Int) {
            // Reports only when the toggle exists and allows it, and only for http/https URLs. It
            // sends the state code with the host, the path and the parsed query params.
            Apollo.getToggle("hhdriver_h5_common_params_report")?.let {
                if (it.allow() && URLUtil.isNetworkUrl(url)) {
                    val uri = Uri.parse(url)
                    H5LoadReporter.report(state, uri.host, uri.path, HybridModel.parseUrlParams(url))
                }
            }
        }
    }

}
