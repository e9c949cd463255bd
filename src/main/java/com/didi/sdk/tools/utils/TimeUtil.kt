package com.didi.sdk.tools.utils

class TimeUtil {
    companion object {
        fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

        @JvmStatic
        fun getCurrentTimeSeconds(): Long = System.currentTimeMillis() / 1000
    }
}
