/*
 * Reads any JSON token as an Int without throwing on mismatched data: booleans become 1 or 0,
 * numbers and numeric strings are truncated toward zero, and null, unreadable or nested values
 * become DEFAULT_INT. Every branch consumes exactly one value, so the enclosing parse stays
 * aligned. Fallbacks are logged through GsonAdapter.log with the tag, type name and reader path,
 * and writing turns a null Int into DEFAULT_INT.
 */
package com.didi.sdk.foundation.net.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Lenient [Int] adapter: numbers, numeric strings and booleans are coerced,
 * anything unreadable falls back to [DEFAULT_INT].
 */
class IntAdapter : TypeAdapter<Int>() {

    companion object {
        const val TAG = "IntAdapter -> "

        const val DEFAULT_INT = 0
    }

    override fun read(reader: JsonReader): Int? {
        val peek = reader.peek()
        return when (peek) {
            JsonToken.BOOLEAN -> {
                GsonAdapter.log(TAG, "Int", peek.toString(), reader.path)
                if (reader.nextBoolean()) 1 else 0
            }
            JsonToken.STRING -> {
                // The string is consumed here, so neither fallback below needs to skip it; "12.9"
                // parses as 12.9 and truncates to 12.
                val text = reader.nextString()
                var result = DEFAULT_INT
                try {
                    result = text.toDouble().toInt()
                } catch (e: Exception) {
                    GsonAdapter.log(TAG, "Int", "$peek-> try boolean", reader.path)
                    try {
                        // toBoolean matches only "true" ignoring case, so "TRUE" gives 1 and other
                        // text such as "abc" gives 0.
                        result = if (text.toBoolean()) 1 else 0
                    } catch (e: Exception) {
                        GsonAdapter.log(TAG, "Int", "$peek-> failed to try", reader.path)
                    }
                }
                result
            }
            JsonToken.NUMBER -> {
                val res = runCatching { reader.nextInt() }
                res.getOrElse { error ->
                    GsonAdapter.log(TAG, "Int", "$peek-> try double", "${reader.path} ${error.localizedMessage}")
                    // Reached when nextInt rejects the number: 3.7 becomes 3 here, and 1e10 clamps
                    // to 2147483647.
                    val res2 = runCatching { reader.nextDouble().toInt() }
                    res2.getOrElse { error2 ->
                        GsonAdapter.log(TAG, "Int", "$peek-> try default", "${reader.path} ${error2.localizedMessage}")
                        reader.skipValue()
                        DEFAULT_INT
                    }
                }
            }
            JsonToken.NULL -> {
                GsonAdapter.log(TAG, "Int", peek.toString(), reader.path)
                reader.nextNull()
                DEFAULT_INT
            }
            else -> {
                reader.skipValue()
                GsonAdapter.log(TAG, "Int", peek.toString(), reader.path)
                DEFAULT_INT
            }
        }
    }


    override fun write(writer: JsonWriter, value: Int?) {
        writer.value(value ?: DEFAULT_INT)
    }
}
