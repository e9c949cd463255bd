/*
 * Lenient Long counterpart of the Int adapter: booleans map to 1 or 0, numbers and numeric strings
 * are truncated toward zero, and null, unparseable or nested values fall back to DEFAULT_LONG
 * after being consumed. Every fallback is logged via GsonAdapter.log, and write emits DEFAULT_LONG
 * in place of null.
 */
package com.didi.sdk.foundation.net.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LongAdapter : TypeAdapter<Long>() {

    companion object {
        const val TAG = "BooleanAdapter -> "

        const val DEFAULT_LONG = 0L
    }

    override fun read(reader: JsonReader): Long? {
        val peek = reader.peek()
        return when (peek) {
            JsonToken.BOOLEAN -> {
                GsonAdapter.log(TAG, "Long", "$peek-> try default", reader.path)
                if (reader.nextBoolean()) 1L else 0L
            }
            JsonToken.STRING -> {
                // nextString consumes the token before the conversion can fail, so "abc" just
                // yields DEFAULT_LONG and "42.8" yields 42.
                val res = runCatching { reader.nextString().toDouble().toLong() }
                res.getOrElse {
                    GsonAdapter.log(TAG, "Long", "$peek-> try default", reader.path)
                    DEFAULT_LONG
                }
            }
            JsonToken.NUMBER -> {
                val res = runCatching { reader.nextLong() }
                res.getOrElse {
                    GsonAdapter.log(TAG, "Long", "$peek-> try double", reader.path)
                    // Fallback for numbers that nextLong rejects, such as 5.5, which truncates to
                    // 5.
                    val res2 = runCatching { reader.nextDouble().toLong() }
                    res2.getOrElse {
                        GsonAdapter.log(TAG, "Long", "$peek-> try default", reader.path)
                        reader.skipValue()
                        DEFAULT_LONG
                    }
                }
            }
            JsonToken.NULL -> {
                GsonAdapter.log(TAG, "Long", "$peek-> try default", reader.path)
                reader.nextNull()
                DEFAULT_LONG
            }
            else -> {
                // skipValue consumes a whole array or object, which keeps the reader on the next
                // sibling value.
                reader.skipValue()
                GsonAdapter.log(TAG, "Long", "$peek-> try default", reader.path)
                DEFAULT_LONG
            }
        }
    }

    override fun write(writer: JsonWriter, value: Long?) {
        writer.value(value ?: DEFAULT_LONG)
    }
}
