/*
 * Wraps String.format with the default locale, and Int parsing, so that failures return null
 * instead of throwing.
 */
package com.didi.sdk.tools.utils.ktx

import java.util.Locale

/**
 * 与[String.format]相同。不过，当参数不匹配等因素导致抛出异常时，不抛出异常只是返回null。
 */
fun String?.formatSafely(vararg params: Any?): String? {
    return runCatching { String.format(Locale.getDefault(), this ?: "", *params) }.getOrNull()
}

fun String?.parseIntOrNull(): Int? {
    return runCatching { this?.toInt() }.getOrNull()
}
