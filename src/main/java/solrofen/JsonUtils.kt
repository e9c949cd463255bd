/*
 * Holds a shared Gson instance and parsing helpers that return an empty collection when parsing
 * throws. printMost shortens the JSON text of a large string set.
 */
package solrofen

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

object JsonUtils {

    @JvmStatic
    val gson = Gson()

    @JvmStatic
    fun <T> parseMap(string: String?): HashMap<String, T> {
        // An empty string is turned into null before it reaches Gson.
        val content = if (TextUtils.isEmpty(string)) null else string
        return try {
            return Gson().fromJson(
                    content,
                    object : TypeToken<HashMap<String, T>>() {}.type
            )
        } catch (e: Exception) {
            // Any parse exception yields a new empty map.
            HashMap<String, T>()
        }
    }


    @JvmStatic
    fun <T> parseList(string: String?, type: Type): List<T> {
        val content = if (TextUtils.isEmpty(string)) null else string
        return try {
            return Gson().fromJson(content, type)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any parse exception is printed and yields a new empty list.
            ArrayList<T>()
        }
    }

    /**
     * 元素数量超过 num 时只打印前 num 条，并附上总数
     */
    @JvmStatic
    fun Set<String>.printMost(num : Int): String {
        // Example: five elements with num 3 give the first three in iteration order as JSON,
        // followed by the total count 5.
        return if (this.size <= num) {
            gson.toJson(this)
        } else {
            val top2List = this.toList().subList(0, num)
            "top$num=${gson.toJson(top2List)} ... 共${this.size}个"
        }
    }

}
