/*
 * Converts text to lowercase, toneless pinyin with pinyin4j, appending each character's first
 * reading, or the character itself when no reading is found or the lookup throws.
 */
package com.didi.sdk.tools.utils.ktx

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * 获取文本的拼音，使用pinyin4j库。
 * 未找到该汉字的pinyin时，返回它本身。
 */
fun String?.toPinyin(fullSpell: Boolean): String? {
    // Null or whitespace-only input yields null, but the loop below still walks the untrimmed
    // text.
    if (this?.trim().isNullOrEmpty()) return null

    val format = HanyuPinyinOutputFormat()
    format.vCharType = HanyuPinyinVCharType.WITH_V
    format.caseType = HanyuPinyinCaseType.LOWERCASE
    format.toneType = HanyuPinyinToneType.WITHOUT_TONE
    // 取一个汉字的第一个拼音
    val pinyin = StringBuffer()
    this?.let {
        for (c in it) {
            val array = try {
                PinyinHelper.toHanyuPinyinStringArray(c, format)
            } catch (e: Throwable) {
                null
            }

            if (array.isNullOrEmpty()) pinyin.append(c) else pinyin.append(array[0])

            // Without fullSpell only the first character is converted, even a leading space: "ab"
            // gives "a".
            if (!fullSpell) {
                break
            }
        }
    }
    return pinyin.toString()
}
