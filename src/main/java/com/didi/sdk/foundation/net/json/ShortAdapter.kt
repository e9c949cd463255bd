/*
 * Lenient Short adapter: numbers, numeric strings and booleans are converted, and null,
 * unparseable or nested values fall back to DEFAULT_SHORT once consumed. Every number goes through
 * Int before toShort, which keeps only the low 16 bits rather than rejecting out-of-range values.
 * write emits DEFAULT_SHORT for null.
 */
package com.didi.sdk.foundation.net.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class ShortAdapter : TypeAdapter<Short>() {

    companion object {
        const val TAG = "DoubleAdapter -> "

        const val DEFAULT_SHORT: Short = 0
    }

    override fun read(reader: JsonReader): Short? {
        val peek = reader.peek()
        return when (peek) {
            JsonToken.NUMBER -> {
                // No range check applies here: 70000 fits in an Int and becomes 4464 after
                // toShort. Only numbers that nextInt rejects, such as 2.9 or values beyond Int
                // range, reach the double fallback, and 2.9 yields 2.
                val res = runCatching { reader.nextInt().toShort() }
                res.getOrElse {
                    GsonAdapter.log(TAG, "Short", "$peek-> try double", reader.path)
                    val res2 = runCatching { reader.nextDouble().toInt().toShort() }
                    res2.getOrElse {
                        GsonAdapter.log(TAG, "Short", "$peek-> try default", reader.path)
                        reader.skipValue()
                        DEFAULT_SHORT
                    }
                }
            }
            JsonToken.STRING -> {
                // The string is consumed before parsing, so "7.5" gives 7 and "x" gives
                // DEFAULT_SHORT without a skip.
                val res = runCatching { reader.nextString().toDouble().toInt().toShort() }
                res.getOrElse {
                    GsonAdapter.log(TAG, "Short", "$peek", reader.path)
                    DEFAULT_SHORT
                }
            }
            JsonToken.BOOLEAN ->{
                GsonAdapter.log(TAG, "Short", "$peek", reader.path)
                if (reader.nextBoolean()) 1.toShort() else 0.toShort()
            }
            JsonToken.NULL -> {
                GsonAdapter.log(TAG, "Short", "$peek", reader.path)
                reader.nextNull()
                DEFAULT_SHORT
            }
            else ->  {
                GsonAdapter.log(TAG, "Short", "$peek", reader.path)
                reader.skipValue()
                DEFAULT_SHORT
            }
        }
    }

    override fun write(writer: JsonWriter, value: Short?) {
        writer.value(value ?: DEFAULT_SHORT)
    }
}
