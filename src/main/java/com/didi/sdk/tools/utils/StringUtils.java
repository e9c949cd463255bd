package com.didi.sdk.tools.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * Text inside {} gets the colour; the braces are dropped. A colour that does not parse leaves
     * the text unstyled.
     */
    public static CharSequence highLight(String text, String color) {
        if (isEmpty(text)) {
            return "";
        }
        int colorInt;
        try {
            colorInt = Color.parseColor(color);
        } catch (Exception e) {
            colorInt = 0;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int i = 0;
        while (i < text.length()) {
            int open = text.indexOf('{', i);
            int close = open < 0 ? -1 : text.indexOf('}', open + 1);
            if (open < 0 || close < 0) {
                sb.append(text.substring(i));
                break;
            }
            sb.append(text, i, open);
            int start = sb.length();
            sb.append(text, open + 1, close);
            if (colorInt != 0) {
                sb.setSpan(new ForegroundColorSpan(colorInt), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = close + 1;
        }
        return sb;
    }
}
