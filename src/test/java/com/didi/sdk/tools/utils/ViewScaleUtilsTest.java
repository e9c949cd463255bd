package com.didi.sdk.tools.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewScaleUtilsTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
    public void portraitScreenScalesAgainstTheDesignSize() {
        // 1080x1920 px against the 1080x1800 design: the narrower side limits.
        ViewScaleUtils.initScale();
        assertEquals(1f, ViewScaleUtils.widthScale, 0.001f);
        assertEquals(1920f / 1800, ViewScaleUtils.heightScale, 0.001f);
        assertEquals(ViewScaleUtils.widthScale, ViewScaleUtils.minScale, 0f);
    }
}
