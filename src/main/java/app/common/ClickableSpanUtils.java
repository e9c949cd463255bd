/*
 * Builds a SpannableString whose range from start up to end carries a ColorClickSpan made with the
 * color_7F00FF resource color.
 */
package app.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.didi.pay.R;

import org.jetbrains.annotations.NotNull;

import app.widget.ColorClickSpan;

/**
 * 支持Span工具类.
 */
public class ClickableSpanUtils {

    public static SpannableString createClickableSpan(Context context, String con, int start, int end) {
        // Returns null for a null context, empty text, start after end, or end past the text
        // length, so callers must handle null.
        if (context == null || TextUtils.isEmpty(con) || start > end || con.length() < end) {
            return null;
        }
        SpannableString ss = new SpannableString(con);
        int color = context.getResources().getColor(R.color.color_7F00FF);
        ColorClickSpan clickableSpan = new ColorClickSpan(color) {

            @Override
            public void onClick(@NotNull View widget) {
            }
        };
        // INCLUSIVE_EXCLUSIVE means text later inserted at start joins the span, while text
        // inserted at end does not.
        ss.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }


}
