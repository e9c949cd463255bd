package com.didi.sdk.tools.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {

    @Test
    public void styleBracketsDropsBracesAndColoursEachPair() {
        CharSequence out = TextUtil.styleBrackets("a{b}c{de}", 0, 0xFFFF0000, false);
        assertEquals("abcde", out.toString());
        ForegroundColorSpan[] spans = ((Spanned) out).getSpans(0, out.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(1, ((Spanned) out).getSpanStart(spans[0]));
        assertEquals(2, ((Spanned) out).getSpanEnd(spans[0]));
    }

    @Test
    public void formatHtmlAndEmptyRules() {
        assertEquals("<font color='#FF0000'>5</font> min<br>ok",
                TextUtil.formatHtml("{5} min\nok", "#FF0000", false, "{", "}"));
        assertNull(TextUtil.formatHtml("", "#FF0000", false, "{", "}"));
        assertTrue(TextUtil.isEmpty(null));
        assertTrue(TextUtil.isEmpty(""));
        assertFalse(TextUtil.isEmpty(" "));
        // isBlank also treats the text "null" as blank
        assertTrue(TextUtil.isBlank("null"));
    }
}
