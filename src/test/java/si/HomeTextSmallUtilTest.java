package si;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTextSmallUtilTest {

    @Test
    public void decimalsAndUnitAreShrunkFromThePoint() {
        SpannableString s = HomeTextSmallUtil.buildSmallPrice("12.5", "元");
        RelativeSizeSpan[] spans = s.getSpans(0, s.length(), RelativeSizeSpan.class);
        assertEquals("12.5元", s.toString());
        assertEquals(1, spans.length);
        assertEquals(0.44f, spans[0].getSizeChange(), 0.001f);
        assertEquals(2, s.getSpanStart(spans[0]));
    }

    @Test
    public void withoutPointTheLastDigitIsShrunk() {
        SpannableString s = HomeTextSmallUtil.buildSmallPrice("30", null);
        RelativeSizeSpan[] spans = s.getSpans(0, s.length(), RelativeSizeSpan.class);
        assertEquals(1, s.getSpanStart(spans[0]));
    }

    @Test
    public void emptyPriceGivesNoLabel() {
        assertNull(HomeTextSmallUtil.buildSmallPrice("", "元"));
    }
}
