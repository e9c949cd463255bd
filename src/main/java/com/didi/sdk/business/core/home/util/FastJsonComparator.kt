/*
 * Decides whether two JSON strings hold the same data. compareJson tries cheap string checks first
 * and only then parses both sides with one shared Gson and compares the trees; compareAsync runs
 * the same check on the IO dispatcher. compareJsonObjects first strips log_data under quick_links
 * through removeLogData, then compares. Parse failures are logged and reported as unequal rather
 * than thrown.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.AppLog
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 极简json字符串比对
 */
object FastJsonComparator {
    private val gson = Gson()

    /**
     * 异步比较两个JSON字符串
     */
    suspend fun compareAsync(json1: String?, json2: String?): Boolean {
        return withContext(Dispatchers.IO) {
            compareJson(json1, json2)
        }
    }

    /**
     * 从JsonObject中删除所有log_data字段（针对quick_links数组）
     */
    fun removeLogData(jsonObj: JsonObject) {
        try {
            // Only top-level quick_links entries are visited. If quick_links is not an array, the
            // cast throws and the catch only logs it.
            val quickLinksArray = jsonObj.getAsJsonArray("quick_links")
            if (quickLinksArray != null) {
                for (element in quickLinksArray) {
                    if (element.isJsonObject) {
                        val linkObj = element.asJsonObject
                        val logData = linkObj.get("log_data")  // 获取log_data字段

                        // 如果存在且是JsonObject类型，则删除
                        if (logData != null && logData.isJsonObject) {
                            linkObj.remove("log_data")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLog.instance().error("FastJsonComparator", "json字符串对比失败")
        }
    }

    fun removeFields(element: JsonElement?, fields: Array<String>) {
        if (element == null || element.isJsonNull || fields.isEmpty()) {
            return
        }

        // Fields are removed before recursing, so a removed subtree is never walked; e.g. fields
        // [a] on {a:{a:1},b:{a:2}} gives {b:{}}.
        if (element.isJsonObject) {
            val obj = element.asJsonObject
            for (field in fields) {
                obj.remove(field)
            }

            // 递归处理子元素
            for (entry in obj.entrySet()) {
                removeFields(entry.value, fields)
            }
        } else if (element.isJsonArray) {
            for (e in element.asJsonArray) {
                removeFields(e, fields)
            }
        }
    }

    fun compareJsonObjects(json1: String?, json2: String?): Boolean {
        if (json1 === json2) return true
        if (json1 == null || json2 == null) return false

        try {
            // 转换为JsonObject
            val obj1 = gson.fromJson(json1, JsonObject::class.java)
            val obj2 = gson.fromJson(json2, JsonObject::class.java)

            // 移除log_data字段
            removeLogData(obj1!!)
            // A null parse result makes !! throw, which the catch turns into false.
            removeLogData(obj2!!)

            // 比较JsonObject
            return obj1 == obj2
        } catch (e: Exception) {
            AppLog.instance().error("FastJsonComparator", "json对比失败: ${e.message}")
            return false
        }
    }

    fun compareJson(json1: String?, json2: String?): Boolean {
        if (json1 === json2) return true
        if (json1 == null || json2 == null) return false
        // Strings of different length are rejected without parsing, so JSON that differs only in
        // whitespace counts as unequal unless the lengths happen to match.
        if (json1.length != json2.length) return false
        if (json1 == json2) return true

        // 深度比较：解析后比较对象
        try {
            // Reached only for equal-length, non-identical text, such as swapped key order, which
            // is then compared as parsed trees rather than as text.
            val obj1: JsonElement = gson.fromJson(json1, JsonElement::class.java)
            val obj2: JsonElement = gson.fromJson(json2, JsonElement::class.java)
            return obj1 == obj2
        } catch (e: Exception) {
            // 解析失败，认为不相等
            AppLog.instance().error("FastJsonComparator", "json字符串对比失败")
            return false
        }
    }
}
