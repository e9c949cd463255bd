package com.kf.universal.pay.onecar.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberKitTest {

    @Test
    public void complementShiftsDigitsDown() {
        assertEquals("09.4", NumberKit.complementNumber("10.5"));
        assertEquals("09", NumberKit.complementNumber("10."));
    }

    @Test(expected = NumberFormatException.class)
    public void noLeadingDigitThrows() {
        NumberKit.complementNumber("x1");
    }
}
