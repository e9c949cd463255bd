package app.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpanUtilsTest {

    @Test
    public void emptyTextGivesAnEmptySpan() {
        assertEquals("", SpanUtils.createSizedSpan("").toString());
    }
}
