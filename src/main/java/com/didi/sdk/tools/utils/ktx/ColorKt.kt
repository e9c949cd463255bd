/*
 * Turns color ints and color resource ids into #AARRGGBB hex strings, and any exception yields an
 * empty string.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import java.util.Locale

fun Int.toHexString(): String = try {
    // Opaque red 0xFFFF0000 formats as #FFFF0000.
    String.format("#%02X%02X%02X%02X", Color.alpha(this), Color.red(this), Color.green(this), Color.blue(this))
        .uppercase(Locale.getDefault())
} catch (e: Throwable) {
    ""
}

fun Int.colorResToHex(context: Context): String = try {
    ContextCompat.getColor(context, this).toHexString()
} catch (e: Throwable) {
    ""
}
