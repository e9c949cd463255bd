package com.kf.universal.pay.onecar.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

/**
 * Highlights the parts of a text written between braces, e.g. "Pay {12.5} now": the braces are
 * dropped and the part gets the colour (and size in dp, font, bold when given). An optional
 * second range (positions in the shown text) gets its own colour.
 */
public final class HighlightUtil {

    /** The default highlight colour. */
    public static final int DEFAULT_COLOR = Color.parseColor("#FE01A2");

    /** A range of the shown text, [start, end), and its colour. */
    public static class HighlightRange {
        public final int start;
        public final int end;
        public final int color;

        public HighlightRange(int start, int end, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
        }
    }

    private HighlightUtil() {
    }

    public static CharSequence highLight(String text) {
        return highlightWithTextSize(text, 0, DEFAULT_COLOR, null, false, null);
    }

    public static CharSequence highlightWithTextSize(String text, int dp, int color, Typeface font,
                                                     boolean isBold, HighlightRange secondPart) {
        if (text == null) {
            return null;
        }
        SpannableStringBuilder out = new SpannableStringBuilder();
        int i = 0;
        while (i < text.length()) {
            int open = text.indexOf('{', i);
            int close = open < 0 ? -1 : text.indexOf('}', open + 1);
            if (open < 0 || close < 0) {
                out.append(text, i, text.length());
                break;
            }
            out.append(text, i, open);
            int start = out.length();
            out.append(text, open + 1, close);
            int end = out.length();
            out.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (dp > 0) {
                out.setSpan(new AbsoluteSizeSpan(dp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (font != null && Build.VERSION.SDK_INT >= 28) {
                out.setSpan(new TypefaceSpan(font), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (isBold) {
                out.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = close + 1;
        }
        if (secondPart != null && secondPart.start >= 0 && secondPart.end <= out.length() && secondPart.start < secondPart.end) {
            out.setSpan(new ForegroundColorSpan(secondPart.color), secondPart.start, secondPart.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }
}
