/*
 * Room type converters that store maps, IpRecord lists and string lists as JSON text. Gson writes
 * the JSON and JsonUtils reads it back. A null value is stored as an empty string. Reading null
 * text, or text the parser turns into null, gives a new empty collection, so callers never receive
 * null.
 */
package dns.storage

import androidx.room.TypeConverter
import com.didiglobal.lolly.data.IpRecord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import solrofen.JsonUtils
import java.lang.reflect.Type

class Converters {

    // Room type converters, exposed as static methods
    companion object {

        @JvmStatic
        @TypeConverter
        fun fromMap(map: Map<String, Any?>?): String {
            return if (map != null) Gson().toJson(map) ?: "" else ""
        }

        @JvmStatic
        @TypeConverter
        fun toHashMap(string: String?): HashMap<String, Any> {
            // A null column skips parsing, and a null parse result also falls back to a fresh
            // empty HashMap.
            return (if (string != null) JsonUtils.parseMap(string) else null) ?: hashMapOf()
        }

        @JvmStatic
        @TypeConverter
        fun fromIpRecordList(list: List<IpRecord>?): String {
            return if (list != null) Gson().toJson(list) ?: "" else ""
        }

        @JvmStatic
        @TypeConverter
        fun toIpRecordList(string: String?): List<IpRecord> {
            // The anonymous TypeToken subclass keeps the IpRecord element type, which erasure
            // would otherwise drop, so the parser builds IpRecord objects.
            val type: Type = object : TypeToken<List<IpRecord>>() {}.type
            return (if (string != null) JsonUtils.parseList<IpRecord>(string, type) else null) ?: ArrayList()
        }

        @JvmStatic
        @TypeConverter
        fun fromStringList(list: List<String>?): String {
            return if (list != null) Gson().toJson(list) ?: "" else ""
        }

        @JvmStatic
        @TypeConverter
        fun toStringList(string: String?): List<String> {
            val type: Type = object : TypeToken<List<String>>() {}.type
            return (if (string != null) JsonUtils.parseList<String>(string, type) else null) ?: ArrayList()
        }
    }
}
