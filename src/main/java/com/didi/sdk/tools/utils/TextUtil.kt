/*
 * Builds styled Android text from plain strings through static helpers in a companion object that
 * holds no state, so the order of calls does not matter. One family marks a range with delimiter
 * characters, braces by default: applyBracketsStyle handles a single pair, strips both delimiters
 * and hands the inner range to a span-setting lambda, while styleBrackets walks the text and
 * styles every pair it finds. A second family rewrites braces and newlines into HTML tags and
 * parses the result with Html.fromHtml. A third family finds a target or symbol substring, usually
 * its first occurrence, and sets spans on that range. applyTargetStyle is the shared driver for
 * the SpannableString variants of that third family.
 */
package com.didi.sdk.tools.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan

import androidx.annotation.ColorInt

/**
 * 说明：用来给指定文本添加样式。
 */
class TextUtil {

    companion object {

        /**
         * True for null, for text that is empty or whitespace only, and for the four characters
         * null when the argument is a String. A SpannableString spelling null is not equal to the
         * String literal, so it counts as non-blank. Most helpers below use this check to reject
         * input, so the text null is treated like missing input.
         */
        @JvmStatic
        fun isBlank(sequence: CharSequence?): Boolean {
            return null == sequence || sequence.isBlank() || "null" == sequence
        }

        /**
         * TextUtils.equals treats two nulls as equal and compares the characters of two non-null
         * sequences of equal length. A String and a SpannableString with the same text therefore
         * match, and spans are ignored.
         */
        @JvmStatic
        fun isSameText(sequence1: CharSequence?, sequence2: CharSequence?): Boolean {
            return TextUtils.equals(sequence1, sequence2)
        }

        //<editor-fold desc=" 改变目标文本的样式 ">

        @JvmStatic
        fun applyTargetStyle(
            string: SpannableString?,
            target: String?,
            symbolStyleFun: (SpannableString, Int, Int) -> SpannableString
        ): SpannableString? {
            // Returns null for null or empty input, and returns the input unchanged when target is
            // null, empty or absent. Otherwise only the first occurrence of target is passed to
            // symbolStyleFun. The lambda's return value is discarded and the original object is
            // returned, so the lambda must set spans on the SpannableString it receives. Example:
            // Total 30 yuan with target 30 calls the lambda with start 6 and end 8.
            var spannable = string
            if (null != spannable) {
                spannable = spannable.takeIf { !isEmptyText(it) }
                if (null != spannable && null != target && !isEmptyText(target)) {
                    // indexOf searches only the characters, so spans already on spannable do not
                    // affect the match, and any later repeat of target stays unstyled.
                    val index = spannable.subSequence(0, spannable.length).indexOf(target)
                    if (index != -1) {
                        symbolStyleFun.invoke(spannable, index, index + target.length)
                    }
                }
            }
            return spannable
        }
        //</editor-fold>

        //<editor-fold desc=" 改变{}之间的字节样式 ">
        @JvmStatic
        fun applyBracketsStyle(
            string: String?,
            styleFun: (SpannableString, Int, Int) -> SpannableString,
            bracketsSymbolStart: Char = '{',
            bracketsSymbolEnd: Char = '}'
        ): SpannableString? {

            // Null or empty input returns null. The lambda runs only when the text holds exactly
            // one start symbol and one end symbol, the start comes first, and at least one
            // character lies between them. Every other input, such as {} or }a{ or two pairs, is
            // returned as an unstyled SpannableString with its symbols left in place.
            if (null != string) {
                // startとendのマッチング処理をする
                string.takeIf { !isEmptyText(it) }?.apply {
                    val countStart: Int = count { bracketsSymbolStart == it }
                    val countEnd: Int = count { bracketsSymbolEnd == it }
                    if (1 == countStart && 1 == countEnd) {
                        val iStart = this.indexOf(bracketsSymbolStart)
                        val iEnd = this.indexOf(bracketsSymbolEnd)
                        // Once the start symbol is removed, the end symbol shifts one place left,
                        // so iEnd - 1 is the exclusive end of the inner text in the stripped
                        // string. Example: Pay {12} now gives iStart 4 and iEnd 7, the stripped
                        // text Pay 12 now, and the styled range 4 to 6, which covers 12.
                        val endIndexOfS = iEnd - 1
                        if (iStart < endIndexOfS) {
                            val takeOutBracketsSymbol =
                                this.replace(bracketsSymbolStart.toString(), "")
                                    .replace(bracketsSymbolEnd.toString(), "")
                            val abc = SpannableString(takeOutBracketsSymbol)
                            // As in applyTargetStyle, the lambda's result is ignored and abc is
                            // returned, so the styling must happen in place on abc.
                            styleFun.invoke(abc, iStart, endIndexOfS)
                            return abc
                        }
                    }
                    return SpannableString(this)
                }
            }

            return null
        }
        //</editor-fold>

        @JvmStatic
        fun htmlText(
            string: String?,
            selectedColor: String?
        ): CharSequence? {
            // This is the colour-only path: braces become font tags and never strong tags, and
            // blank input comes back unchanged.
            return fromHtml(string, selectedColor, false)
        }

        @JvmStatic
        fun formatHtml(
            string: String?,
            selectedColor: String? = null,
            bold: Boolean = false,
            bracketsSymbolStart: String = "{",
            bracketsSymbolEnd: String = "}"
        ): String? {
            // Null or empty input returns null, while whitespace-only input still gets its
            // newlines turned into br tags. Every occurrence of each delimiter is replaced, and
            // the two delimiters are replaced independently, so an unmatched one still yields a
            // lone opening or closing tag. A colour that is null, blank or the text null counts as
            // absent. With neither a colour nor bold, only the newline conversion happens.
            var newString: String? = null
            string.takeIf { !isEmptyText(string) }?.apply {
                newString = this.replace("\n", "<br>")
                val colorBlank = isBlank(selectedColor)
                if (!colorBlank && bold) {
                    // strong wraps font, so the closing tags come in the reverse order of the
                    // opening ones.
                    newString = newString!!.replace(bracketsSymbolStart, "<strong><font color='" + selectedColor + "'>")
                        .replace(bracketsSymbolEnd, "</font></strong>")
                } else if (!colorBlank) {
                    newString = newString!!.replace(bracketsSymbolStart, "<font color='" + selectedColor + "'>")
                        .replace(bracketsSymbolEnd, "</font>")
                } else if (bold) {
                    newString = newString!!.replace(bracketsSymbolStart, "<strong>")
                        .replace(bracketsSymbolEnd, "</strong>")
                }
            }
            return newString
        }

        @JvmStatic
        fun fromHtml(string: String?, selectedColor: String?, bold: Boolean): CharSequence? {
            // Blank input, including null and the text null, is returned as given and may be null.
            // Any other text is rewritten by formatStrongColorHtml or formatColorHtml and then
            // parsed, so every brace pair is styled. Example: Fare {10} with #FF0000 and bold
            // false parses Fare <font color='#FF0000'>10</font>, which shows 10 in red.
            return if (!isBlank(string)) {
                if (bold) {
                    Html.fromHtml(formatStrongColorHtml(string, selectedColor))
                } else {
                    Html.fromHtml(formatColorHtml(string, selectedColor))
                }
            } else {
                string
            }
        }

        @JvmStatic
        fun formatStrongColorHtml(string: String?, selectedColor: String?): String? {
            // Unlike formatHtml, the braces here are fixed and selectedColor is not checked; it is
            // concatenated into the attribute as given. Each brace is replaced on its own, so
            // pairing is not checked.
            if (!isBlank(string)) {
                return string!!.replace("{", "<strong><font color='" + selectedColor + "'>")
                    .replace("}", "</font></strong>")
                    .replace("\n", "<br>")
            }
            return string
        }

        @JvmStatic
        fun formatColorHtml(string: String?, selectedColor: String?): String? {
            // Performs the same rewrite as formatStrongColorHtml but without the strong tags;
            // blank input, including null, returns unchanged.
            if (!isBlank(string)) {
                return string!!.replace("{", "<font color='" + selectedColor + "'>").replace("}", "</font>")
                    .replace("\n", "<br>")
            }
            return string
        }

        /**
         * 改变{}里面文字的样式
         */
        @JvmStatic
        fun sizeInBrackets(
            string: String?,
            symbolColor: Int
        ): CharSequence? {
            // Passes a font size of 0, which styleBrackets skips, so only the colour is applied to
            // each brace pair, and only when symbolColor is not 0.
            return styleBrackets(string, 0, symbolColor, false)
        }

        /**
         * {}里面的文字加粗
         */
        @JvmStatic
        fun boldBracketsText(string: String?): CharSequence? {
            // styleBrackets skips both the size span and the colour span when given 0, so each
            // brace pair ends up bold only.
            return styleBrackets(string, 0, 0, true)
        }

        @JvmStatic
        fun fontSizeInBrackets(
            string: String?,
            symbolFontSize: Int,
            isDp: Boolean = false,
            bracketsSymbolStart: Char = '{',
            bracketsSymbolEnd: Char = '}'
        ): SpannableString? {
            // AbsoluteSizeSpan reads symbolFontSize as pixels unless isDp is true. Only a single
            // delimiter pair is handled; the rules are in applyBracketsStyle.
            return applyBracketsStyle(
                string,
                { s, start, end ->
                    s.setSpan(
                        AbsoluteSizeSpan(symbolFontSize, isDp),
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    s
                },
                bracketsSymbolStart,
                bracketsSymbolEnd
            )
        }

        @JvmStatic
        fun highlightInBrackets(
            string: String?,
            @ColorInt symbolColor: Int,
            bracketsSymbolStart: Char = '{',
            bracketsSymbolEnd: Char = '}'
        ): SpannableString? {
            // SPAN_EXCLUSIVE_EXCLUSIVE cannot be set on a zero-length range, but
            // applyBracketsStyle only calls back for a non-empty range.
            return applyBracketsStyle(
                string,
                { spannable, start, end ->
                    spannable.setSpan(ForegroundColorSpan(symbolColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable
                },
                bracketsSymbolStart,
                bracketsSymbolEnd
            )
        }

        @JvmStatic
        fun highlightBracketsByStr(
            string: String?,
            symbolColor: String?,
            bracketsSymbolStart: Char = '{',
            bracketsSymbolEnd: Char = '}'
        ): SpannableString? {
            // Color.parseColor throws for a null or unrecognised colour string. The fallback then
            // wraps the original text, so the braces stay visible. In that fallback an empty
            // string yields an empty SpannableString, whereas the success path returns null for
            // empty text.
            return try {
                highlightInBrackets(string, Color.parseColor(symbolColor), bracketsSymbolStart, bracketsSymbolEnd)
            } catch (ex: Throwable) {
                string?.let { SpannableString(it) }
            }
        }

        @JvmStatic
        fun boldBrackets(
            string: String?,
            bracketsSymbolStart: Char = '{',
            bracketsSymbolEnd: Char = '}'
        ): SpannableString? {
            return applyBracketsStyle(
                string,
                { spannable, start, end ->
                    spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable
                },
                bracketsSymbolStart,
                bracketsSymbolEnd
            )
        }

        @JvmStatic
        fun scaleInBrackets(
            string: String?,
            scaleBy: Float,
            bracketsSymbolStart: Char = '{',
            bracketsSymbolEnd: Char = '}'
        ): SpannableString? {
            // scaleBy is relative to the surrounding text size, so 1.5 draws the inner text at one
            // and a half times that size.
            return applyBracketsStyle(
                string,
                { spannable, start, end ->
                    spannable.setSpan(RelativeSizeSpan(scaleBy), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable
                },
                bracketsSymbolStart,
                bracketsSymbolEnd
            )
        }

        @JvmStatic
        fun alignBracketsCenter(
            string: String?,
            factor: Float,
            bracketsSymbolStart: Char = '{',
            bracketsSymbolEnd: Char = '}'
        ): SpannableString? {
            // Sets three spans on the same inner range, in this order: superscript, subscript,
            // then relative size. SuperscriptSpan and SubscriptSpan shift the baseline in opposite
            // directions, and factor scales the text.
            return applyBracketsStyle(
                string,
                { spannable, start, end ->
                    spannable.setSpan(SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(SubscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(RelativeSizeSpan(factor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable
                },
                bracketsSymbolStart,
                bracketsSymbolEnd
            )
        }

        @JvmStatic
        fun extractBetween(
            string: String?,
            bracketsSymbolStart: Char = '{',
            bracketsSymbolEnd: Char = '}'
        ): String? {
            // Returns the text strictly between one start symbol and one end symbol. It returns
            // null for null or empty input, for reversed symbols, and for repeated symbols. Unlike
            // applyBracketsStyle, adjacent symbols are accepted, so a{}b gives an empty string,
            // not null.
            string?.takeIf { !isEmptyText(it) }?.apply {
                val countStart: Int = count { bracketsSymbolStart == it }
                val countEnd: Int = count { bracketsSymbolEnd == it }
                if (1 == countStart && 1 == countEnd) {
                    val iStart = this.indexOf(bracketsSymbolStart)
                    val iEnd = this.indexOf(bracketsSymbolEnd)
                    if (iStart < iEnd) {
                        return this.substring(iStart + 1, iEnd)
                    }
                }
            }
            return null
        }


        @JvmStatic
        fun styleBrackets(
            string: String?,
            symbolFontSize: Int,
            symbolColor: Int,
            isBold: Boolean
        ): CharSequence? {
            // Unlike applyBracketsStyle, this styles every brace pair, with the braces fixed to {
            // and }, and it returns a SpannableStringBuilder. A { starts a pair and a later {
            // replaces it, so in a{b{c} only {c} is styled and the first { stays. A } with no
            // pending { is kept as text.
            string ?: return null

            val stringBuilder = SpannableStringBuilder(string)
            // builderIndex tracks where the current character of the original string now sits in
            // stringBuilder, which shrinks as braces are deleted. The loop itself still iterates
            // the unchanged original string.
            var builderIndex = 0
            var openingBracketsIndex = -1
            var closingBracketsIndex = -1
            for (a in string) {
                if ('{' == a) openingBracketsIndex = builderIndex
                else if ('}' == a && -1 != openingBracketsIndex) closingBracketsIndex = builderIndex
                if (-1 != openingBracketsIndex && -1 != closingBracketsIndex && openingBracketsIndex < closingBracketsIndex) {
                    // Deleting { first shifts } one place left, hence closingBracketsIndex - 1 for
                    // the second delete and as the exclusive span end. Example: Pay {12} gives
                    // opening 4 and closing 7; after both deletes the text is Pay 12, and the
                    // spans cover 4 to 6.
                    stringBuilder.delete(openingBracketsIndex, (openingBracketsIndex + 1))
                    stringBuilder.delete(
                        (closingBracketsIndex - 1),
                        closingBracketsIndex
                    )
                    // A colour of 0 means no colour, so fully transparent black cannot be applied
                    // through this method. The colour span is INCLUSIVE_INCLUSIVE while the bold
                    // and size spans are INCLUSIVE_EXCLUSIVE. That difference decides whether text
                    // inserted later at the end of the range in the returned builder takes the
                    // style.
                    if (0 != symbolColor) {
                        stringBuilder.setSpan(
                            ForegroundColorSpan(symbolColor),
                            openingBracketsIndex,
                            (closingBracketsIndex - 1),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                    if (isBold) {
                        stringBuilder.setSpan(
                            StyleSpan(Typeface.BOLD), openingBracketsIndex,
                            (closingBracketsIndex - 1),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The size is always in dp here, and it is skipped when 0 or negative.
                    if (0 < symbolFontSize) {
                        stringBuilder.setSpan(
                            AbsoluteSizeSpan(symbolFontSize, true), openingBracketsIndex,
                            (closingBracketsIndex - 1),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    // 两个括号已从 stringBuilder 中删除，后面字符的位置前移两位
                    builderIndex -= 2
                    // Both markers reset so the next pair starts fresh. Example: {a}{b} yields ab,
                    // with spans from 0 to 1 and from 1 to 2.
                    openingBracketsIndex = -1
                    closingBracketsIndex = -1
                }
                builderIndex++
            }

            return stringBuilder
        }
        //</editor-fold>

        //<editor-fold desc=" 改变某个字符串的样式 ">
        @JvmStatic
        fun boldTarget(
            string: SpannableString?,
            src: String?
        ): SpannableString? {
            // Bolds only the first occurrence of src; null and empty handling follows
            // applyTargetStyle.
            return applyTargetStyle(string, src) { spannable, start, end ->
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable
            }
        }

        /**
         * 只允许缩放目标字样，且只允许指定第一个匹配缩放
         */
        @JvmStatic
        fun scaleSymbol(
            src: String,
            symbol: String,
            scaleBy: Float
        ): SpannableString? {
            // Returns null, not the plain text, when src or symbol is blank (including the text
            // null) or when symbol is absent; scaleSymbolOrSource adds the plain-text fallback.
            // The span goes on a new SpannableString built from src.
            if (!isBlank(src) && !isBlank(symbol) && src.contains(symbol)) {
                val index = src.indexOf(symbol)
                if (index != -1) {
                    return SpannableString(src).apply {
                        setSpan(
                            RelativeSizeSpan(scaleBy),
                            index,
                            index + symbol.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun scaleTarget(
            string: SpannableString?,
            src: String?,
            scaleBy: Float
        ): SpannableString? {
            // Works on an existing SpannableString, so spans already on it are kept, and the scale
            // is added on the first match.
            return applyTargetStyle(string, src) { spannable, start, end ->
                spannable.setSpan(RelativeSizeSpan(scaleBy), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable
            }
        }


        @JvmStatic
        fun scaleSymbolOrSource(
            src: String,
            symbol: String,
            scaleBy: Float
        ): SpannableString? {
            // A failed scale yields the plain text, or an empty string when src is blank or the
            // text null, so the result is never null.
            return scaleSymbol(src, symbol, scaleBy) ?: SpannableString(if (isBlank(src)) "" else src)
        }

        @JvmStatic
        fun scaleSymbolOn(
            string: SpannableString?,
            src: String,
            symbol: String,
            scaleBy: Float
        ): SpannableString? {
            // The match is searched in src but the span is set on string, so both must hold the
            // same text. If the match in src lies beyond the length of string, setSpan throws
            // IndexOutOfBoundsException. string is changed in place and returned, with no span
            // added when src or symbol is blank or symbol is absent.
            if (string == null) {
                return null
            }
            if (!isBlank(src) && !isBlank(symbol) && src.contains(symbol)) {
                val index = src.indexOf(symbol)
                if (index != -1) {
                    string.setSpan(
                        RelativeSizeSpan(scaleBy),
                        index,
                        index + symbol.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return string
        }

        @JvmStatic
        fun scaleAfterSymbol(
            src: String,
            symbol: String,
            scaleBy: Float
        ): SpannableString? {
            if (!isBlank(src) && !isBlank(symbol) && src.contains(symbol)) {
                // lastIndexOf picks the final occurrence, and the span runs from just after it to
                // the end of src. Example: 12.50 with symbol . gives index 2 and scales 50, range
                // 3 to 5. A symbol at the very end gives an empty range.
                val index = src.lastIndexOf(symbol)
                if (index != -1) {
                    return SpannableString(src).apply {
                        setSpan(
                            RelativeSizeSpan(scaleBy),
                            index + symbol.length,
                            src.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun scaleAfterSymbolOrSource(
            src: String,
            symbol: String,
            scaleBy: Float
        ): SpannableString? {
            // Uses the same plain-text fallback as scaleSymbolOrSource.
            return scaleAfterSymbol(src, symbol, scaleBy) ?: SpannableString(if (isBlank(src)) "" else src)
        }

        @JvmStatic
        fun scaleAfterIndex(
            src: String,
            index: Int,
            symbol: String,
            scaleBy: Float
        ): SpannableString? {
            // index comes from the caller and only -1 is rejected. The code does not check that
            // symbol sits at index, only that src contains it somewhere. The span runs from index
            // + symbol.length to the end, so callers must keep index non-negative and index +
            // symbol.length within src, or setSpan throws.
            if (!isBlank(src) && !isBlank(symbol) && src.contains(symbol) && -1 != index) {
                return SpannableString(src).apply {
                    setSpan(
                        RelativeSizeSpan(scaleBy),
                        index + symbol.length,
                        src.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return null
        }

        @JvmStatic
        fun scaleAfterIndexOrSource(
            src: String,
            index: Int,
            symbol: String,
            scaleBy: Float
        ): SpannableString? {
            return scaleAfterIndex(src, index, symbol, scaleBy) ?: SpannableString(if (isBlank(src)) "" else src)
        }

        @JvmStatic
        fun colorSymbol(
            src: String,
            symbol: String,
            color: Int
        ): Spannable? {
            // Colours only the first occurrence. On any miss it returns the plain text, or an
            // empty string when src is blank, so the nullable return is never null.
            if (!isBlank(src) && !isBlank(symbol) && src.contains(symbol)) {
                val index = src.indexOf(symbol)
                if (index != -1) {
                    return SpannableString(src).apply {
                        setSpan(
                            ForegroundColorSpan(color),
                            index,
                            index + symbol.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            return SpannableString(if (isBlank(src)) "" else src)
        }

        @JvmStatic
        fun colorAndScaleSymbol(
            src: String,
            symbol: String,
            color: Int,
            scaleBy: Float
        ): Spannable? {
            // Sets colour and relative size on the same first-match range; a miss falls back to
            // plain text as in colorSymbol.
            if (!isBlank(src) && !isBlank(symbol) && src.contains(symbol)) {
                val index = src.indexOf(symbol)
                if (index != -1) {
                    return SpannableString(src).apply {
                        setSpan(
                            ForegroundColorSpan(color),
                            index,
                            index + symbol.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            RelativeSizeSpan(scaleBy),
                            index,
                            index + symbol.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            return SpannableString(if (isBlank(src)) "" else src)
        }

        @JvmStatic
        fun colorTargetByStr(
            string: SpannableString?,
            src: String?,
            symbolColor: String?
        ): SpannableString? {
            // If parseColor throws, the original string is returned untouched and may be null. On
            // success, an empty string gives null, as applyTargetStyle does.
            return try {
                highlightTarget(string, src, Color.parseColor(symbolColor))
            } catch (ex: Throwable) {
                string
            }
        }

        @JvmStatic
        fun highlightTarget(
            string: SpannableString?,
            src: String?,
            @ColorInt symbolColor: Int
        ): SpannableString? {
            return applyTargetStyle(string, src) { spannable, start, end ->
                spannable.setSpan(ForegroundColorSpan(symbolColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable
            }
        }

        @JvmStatic
        fun fontSizeTarget(
            string: SpannableString?,
            src: String?,
            symbolFontSize: Int,
            isDp: Boolean = false
        ): SpannableString? {
            return applyTargetStyle(string, src) { spannable, start, end ->
                spannable.setSpan(
                    AbsoluteSizeSpan(symbolFontSize, isDp),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable
            }
        }

        @JvmStatic
        fun alignTargetCenter(
            string: SpannableString?,
            src: String?,
            factor: Float
        ): SpannableString? {
            // Sets the same three spans as alignBracketsCenter, on the first occurrence of src.
            return applyTargetStyle(string, src) { spannable, start, end ->
                spannable.setSpan(SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(SubscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(RelativeSizeSpan(factor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable
            }
        }
        //</editor-fold>

        //<editor-fold desc=" members the callers use ">
        @JvmStatic
        fun isEmpty(sequence: CharSequence?): Boolean {
            // Only null and zero length count as empty. Whitespace-only text and the text null are
            // not empty here, unlike in isBlank.
            return sequence == null || sequence.isEmpty()
        }

        @JvmStatic
        fun isEmptyText(sequence: CharSequence?): Boolean {
            // This is the empty check used by applyTargetStyle, applyBracketsStyle, formatHtml and
            // extractBetween.
            return isEmpty(sequence)
        }

        @JvmStatic
        fun isSamePackageName(packageName1: String?, packageName2: String?): Boolean {
            // Two nulls or two empty strings count as different here, whereas isSameText treats
            // two nulls as equal.
            return !isEmpty(packageName1) && packageName1 == packageName2
        }

        /**
         * Scales the text from index (the symbol found there) to the end.
         */
        @JvmStatic
        fun scaleAt(src: String, index: Int, symbol: String, scaleBy: Float): SpannableString? {
            // Stricter than scaleAfterIndex: startsWith(symbol, index) proves that symbol sits at
            // index, and it returns false for an index past the end, so no out-of-range span is
            // set. The scaled range starts at index and so includes the symbol. Example: 12.50
            // with index 2 and symbol . scales .50, range 2 to 5.
            if (!isBlank(src) && !isBlank(symbol) && index >= 0 && src.startsWith(symbol, index)) {
                return SpannableString(src).apply {
                    setSpan(RelativeSizeSpan(scaleBy), index, src.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            return SpannableString(if (isBlank(src)) "" else src)
        }

        @JvmStatic
        fun styleTarget(string: SpannableString?, src: String?): SpannableString? {
            return boldTarget(string, src)
        }

        @JvmStatic
        fun boldInBrackets(string: String?, selectedColor: String?): CharSequence? {
            // Every brace pair becomes strong plus font colour HTML, which is then parsed. The
            // colour is a string placed into the markup, not a colour int.
            return fromHtml(string, selectedColor, true)
        }

        @JvmStatic
        fun buildColoredSpannable(src: String, symbol: String, @ColorInt color: Int): Spannable? {
            return colorSymbol(src, symbol, color)
        }

        @JvmStatic
        fun toColoredHtml(string: String?, selectedColor: String?): String? {
            // Returns the HTML markup string without parsing it; fromHtml or toExplainText produce
            // the styled text.
            return formatColorHtml(string, selectedColor)
        }

        @JvmStatic
        fun toExplainText(string: String?, selectedColor: String?): CharSequence? {
            // Parses through the colour-only HTML path; blank input comes back unchanged.
            return htmlText(string, selectedColor)
        }

        /**
         * The part of the price text in {} takes the size (dp), colour and weight.
         */
        @JvmStatic
        fun formatPrice(priceText: String?, priceSize: Int, @ColorInt priceColor: Int, fontBold: Boolean): CharSequence? {
            // A priceColor of 0, or a priceSize of 0 or less, leaves that style off. Every brace
            // pair in the text is styled.
            return styleBrackets(priceText, priceSize, priceColor, fontBold)
        }
        //</editor-fold>
    }
}
