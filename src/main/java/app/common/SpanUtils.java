/*
 * Strips curly braces from a text and sets an absolute dip font size on the part between the first
 * "{" and the last "}". The size is 36 when the stripped text has any digit and 30 otherwise.
 * Brace positions are found on the text before each removal and then shifted to fit the stripped
 * string.
 */
package app.common;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {

    public static final int SMALL_TEXT_SIZE = 30;
    public static final int LARGE_TEXT_SIZE = 36;

    /**
     * 去掉花括号，并按文字是否含数字给括号内的部分设置字号
     */
    public static SpannableString createSizedSpan(CharSequence t) {
        int start = findFirstOpenBrace(t.toString());
        t = t.toString().replace("{", "");
        // If "{" was the last character, its index now lies past the end; clamping keeps the start
        // inside the text, e.g. "ab{" gives start 2, then 1 on "ab".
        if (start > t.length() - 1) {
            start = Math.max(t.length() - 1, 0);
        }
        int end = findLastCloseBrace(t.toString());
        t = t.toString().replace("}", "");
        SpannableString str = new SpannableString(t.toString());
        if (end > 0) {
            // Once "}" is removed, its index points just past the content, so subtracting one
            // gives the last content character. Example "a{12}b": start 1, "}" at 3 in "a12}b",
            // end becomes 2, and the span [1, 3) covers "12".
            end = end - 1;
        }


        SpannableString formatedStr = new SpannableString(str);
        // Digits anywhere in the stripped text pick the larger size, not only digits inside the
        // braces.
        boolean containsDigt = containsDigit(str.toString());
        if (containsDigt) {
            formatedStr.setSpan(new AbsoluteSizeSpan(LARGE_TEXT_SIZE, true), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 36
        } else {
            formatedStr.setSpan(new AbsoluteSizeSpan(SMALL_TEXT_SIZE, true), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 30
        }
        return formatedStr;
    }

    public static int findLastCloseBrace(String t) {
        int index = t.length() - 1;
        // Index 0 is never checked; without a "}" the result is the last index, or -1 for an empty
        // string.
        for (int i = t.length() - 1; i > 0; i--) {
            if (t.charAt(i) == '}') {
                index = i;
                break;
            }
        }
        return index;
    }

    public static int findFirstOpenBrace(String t) {
        // Returns 0 both when no "{" exists and when it is the first character.
        int index = 0;
        int length = t.length();
        for (int i = 0; i < length; i++) {
            char a = t.charAt(i);
            if (a == '{') {
                index = i;
                break;
            }
        }
        return index;
    }

    public static int findFirstDigit(String t) {
        int index = 0;
        int length = t.length();
        for (int i = 0; i < length; i++) {
            char c = t.charAt(i);
            if (c >= '0' && c <= '9') {
                index = i;
                break;
            }
        }
        return index;
    }

    public static boolean containsDigit(String s) {
        boolean containsDigit = false;

        // The reluctant pattern matches a single digit, and find only needs one anywhere in the
        // text.
        Pattern p = Pattern.compile("[0-9]+?");
        Matcher m = p.matcher(s);
        if (m.find()) {
            containsDigit = true;
        }

        return containsDigit;
    }

}
