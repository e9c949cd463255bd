/*
 * Builds Android HTML-styled text by turning brace-delimited parts of a string into colored,
 * strong, or bold and small tag runs, turning newlines into <br>, and optionally parsing the
 * result with Html.fromHtml. The theme-based variants read the theme color from ThemeConfig and
 * pass it through normalizeColor to get a #RRGGBB value before colorizing. Blank input, including
 * the literal text "null", is returned unchanged by the formatting methods. Small helpers cover
 * null-tolerant string equality, list emptiness, resource strings, and splitting a nickname into
 * two parts.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.ThemeConfig;

import java.util.List;

public final class HtmlTextUtils {

    public static final String BOLD_END_TAG = "</b>";
    public static final String BOLD_START_TAG = "<b>";
    public static final String CLOSE_BRACE = "}";
    public static final String BOLD_CLOSE_SMALL_OPEN_TAG = BOLD_END_TAG + "<small><small><small>";
    public static final String OPEN_BRACE = "{";
    public static final String SMALL_CLOSE_BOLD_OPEN_TAG = "</small></small></small>" + BOLD_START_TAG;
    public static final String TEXT_SPECIAL_COLOR = "#46648C";

    /**
     * True when both are the same reference, including both null; a null first argument with a
     * non-null second gives false through string2.equals(null).
     */
    public static boolean isEqualSafe(String string1, String string2) {
        if (string1 == string2) {
            return true;
        }
        return string1 == null ? string2.equals(string1) : string1.equals(string2);
    }

    /**
     * Each "{" opens a font tag in the given color and each "}" closes it, so "a{b}c" with
     * "#FF0000" becomes "a<font color='#FF0000'>b</font>c"; the braces are replaced independently
     * of each other, so unbalanced braces give unbalanced tags.
     */
    public static String colorizeBraces(String content, String color) {
        return isBlank(content) ? content : content.replace(OPEN_BRACE, "<font color='" + color + "'>").replace(CLOSE_BRACE, "</font>").replace("\n", "<br>");
    }

    /**
     * Treats the literal text "null" as blank, as well as null and whitespace-only strings.
     */
    public static boolean isBlank(String content) {
        return content == null || content.trim().length() <= 0 || "null".equals(content);
    }

    public static CharSequence fromHtmlWithColor(String content, String color, boolean bold) {
        if (isBlank(content)) {
            return content;
        }
        // When bold is set, the colored segments are also wrapped in strong tags.
        if (bold) {
            return Html.fromHtml(strongColorizeBraces(content, color));
        }
        return Html.fromHtml(colorizeBraces(content, color));
    }

    public static CharSequence fromHtmlColored(String content, String color) {
        return fromHtmlWithColor(content, color, false);
    }

    public static CharSequence fromHtmlThemeColor(String content) {
        return fromHtmlColored(content, normalizeColor(ThemeConfig.getInstance().getThemeColor()));
    }

    public static String getStringById(Context context, int id) {
        return context.getString(id);
    }

    public static String getString(Context context, int id) {
        return getStringById(context, id);
    }

    public static String colorizeThemeBraces(String content) {
        return isBlank(content) ? content : content.replace(OPEN_BRACE, "<font color='" + normalizeColor(ThemeConfig.getInstance().getThemeColor()) + "'>").replace(CLOSE_BRACE, "</font>").replace("\n", "<br>");
    }

    /**
     * Only lengths 7 and 9 are accepted; for 9 the first occurrence of characters 1–2 is removed,
     * so "#80FFFFFF" becomes "#FFFFFF", while length 8 or anything outside 7–9 falls back to
     * TEXT_SPECIAL_COLOR.
     */
    @NonNull
    public static String normalizeColor(@NonNull String color) {
        if (color.length() > 9 || color.length() < 7) {
            AppLog.getLogger().d("不合法的十六进制颜色值");
            return TEXT_SPECIAL_COLOR;
        } else if (color.length() == 9) {
            return color.replaceFirst(color.substring(1, 3), "");
        } else {
            if (color.length() == 7) {
                return color;
            }
            return TEXT_SPECIAL_COLOR;
        }
    }

    public static String strongColorizeBraces(String content, String color) {
        return isBlank(content) ? content : content.replace(OPEN_BRACE, "<strong><font color='" + color + "'>").replace(CLOSE_BRACE, "</font></strong>").replace("\n", "<br>");
    }

    public static String getFormattedString(Context context, int id, Object... params) {
        return context.getString(id, params);
    }

    public static CharSequence fromHtmlThemeColorBold(String content, boolean bold) {
        return fromHtmlWithColor(content, normalizeColor(ThemeConfig.getInstance().getThemeColor()), bold);
    }

    /**
     * True only for a non-null list with at least one element.
     */
    public static boolean isNotEmpty(List list) {
        return (list == null || list.size() == 0) ? false : true;
    }

    public static CharSequence fromHtmlBoldBraces(String content) {
        return isBlank(content) ? content : Html.fromHtml(wrapBoldBraces(content));
    }

    /**
     * Returns a two-element array, or null when the nickname is null or empty.
     */
    @Nullable
    public static String[] splitNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return null;
        }
        String[] names = new String[2];
        int openBraceIndex = nickname.indexOf(OPEN_BRACE);
        int closeBraceIndex = nickname.indexOf(CLOSE_BRACE);
        // Without a well-ordered brace pair, the first two characters become the first part and
        // the rest the second, e.g. "AbCd" gives ["Ab", "Cd"].
        if (openBraceIndex == -1 || closeBraceIndex == -1 || openBraceIndex >= closeBraceIndex) {
            try {
                names[0] = nickname.substring(0, 2);
                names[1] = nickname.substring(2);
            } catch (Exception e) {
                names[0] = nickname;
                names[1] = null;
            }
        } else {
            // Uses the text before "{" and the text inside the braces; anything after "}" is
            // dropped, e.g. "Li{Wei}x" gives ["Li", "Wei"].
            names[0] = nickname.substring(0, openBraceIndex);
            names[1] = nickname.substring(openBraceIndex + 1, closeBraceIndex);
        }
        return names;
    }

    /**
     * Wraps the whole text in bold and turns each brace segment into a triply-small, non-bold run,
     * e.g. "a{b}c" gives "<b>a</b><small><small><small>b</small></small></small><b>c</b>".
     */
    public static String wrapBoldBraces(String content) {
        return isBlank(content) ? content : (BOLD_START_TAG + content + BOLD_END_TAG).replace(OPEN_BRACE, BOLD_CLOSE_SMALL_OPEN_TAG).replace(CLOSE_BRACE, SMALL_CLOSE_BOLD_OPEN_TAG);
    }
}
