/*
 * Static helpers that build a new JSONObject from a source object's top-level entries plus one
 * extra pair, and turn a JSONObject into text.
 */
package app.hybrid.util

import org.json.JSONObject

class JsonUtil {
    companion object {
        // 参数拷贝并把额外的信息添加进去
        @JvmStatic
        fun copyFrom(src: JSONObject?, extras: Pair<String, Any?>): JSONObject? {
            // Any exception thrown while copying or adding the extra makes the result null.
            return runCatching {
                val new = JSONObject()
                src?.run {
                    val keyItr = keys()
                    while (keyItr?.hasNext() == true) {
                        val nextKey = keyItr.next()
                        new.put(nextKey, opt(nextKey))
                    }
                }

                // The extra is put last, so it replaces a copied key of the same name, and a null
                // value removes that key.
                new.put(extras.first, extras.second)
                new
            }.getOrNull()
        }

        // json 序列化
        @JvmStatic
        fun toJsonString(json: JSONObject?) = json?.toString()

    }
}
