/*
 * Sets text on a possibly null TextView while deciding what happens to the view when the text is
 * null or blank: hide it, make it invisible, show a fallback, or leave it unchanged. A null
 * receiver makes each function return without effect.
 */
@file:JvmName("TextsKt")

package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

/**
 * 设置文案, 如果空则视图隐藏, 如果可以则执行自定义程序
 * @param predicate 自定义程序, 返回true表示不再设置文案
 */
fun TextView?.setTextOrHide(
    str: CharSequence?,
    predicate: ((tv: TextView, str: CharSequence) -> Boolean)? = null
): Boolean {
    if (this == null) {
        return false
    }
    // Whitespace-only text counts as empty.
    val visible = !str.isNullOrBlank()
    if (!visible) {
        visibility = View.GONE
        return false
    }
    // A predicate returning true keeps the existing text but still makes the view visible; with no
    // predicate the text is always set.
    if (predicate?.invoke(this, str!!) != true) {
        text = str
    }
    visibility = View.VISIBLE
    return true
}

/**
 * 设置文案, 如果空则视图不可见但保留位置
 */
fun TextView?.setTextOrInvisible(str: CharSequence?) {
    if (this == null) {
        return
    }
    if (str.isNullOrBlank()) {
        visibility = View.INVISIBLE
    } else {
        text = str
        visibility = View.VISIBLE
    }
}

/**
 * 设置文案, 如果空则显示默认内容
 * @param def 默认内容
 */
fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence) {
    if (this == null) {
        return
    }
    // Visibility is left unchanged here.
    text = if (str.isNullOrBlank()) def else str
}

/**
 * 设置文案, 如果空则不改变原始内容
 * @return 是否改变过
 */
fun TextView?.setTextIfNotEmpty(str: CharSequence?): Boolean {
    if (this == null) {
        return false
    }
    // The current text stays as it was.
    if (str.isNullOrBlank()) {
        return false
    }
    text = str
    return true
}
