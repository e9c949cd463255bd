package com.peltelin.driver.order_serving.serving.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SliderBottomTest {

    private final int[] completed = new int[1];

    private SliderBottom slider() {
        SliderBottom slider = new SliderBottom(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        slider.setSliderText("Slide to arrive");
        slider.setViewListener(() -> completed[0]++);
        return slider;
    }

    private static void slide(SliderBottom slider, float toX) {
        long t = SystemClock.uptimeMillis();
        slider.slidingButton.handleTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        slider.slidingButton.handleTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 0, 0));
        slider.slidingButton.handleTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 0, 0));
    }

    @Test
    public void slidingToTheEndConfirmsOnceAndLocksTheSlider() {
        SliderBottom slider = slider();

        slide(slider, 500);
        slide(slider, 500);

        assertEquals(1, completed[0]);
        assertFalse(slider.isSliderEnabled());
        assertEquals("Slide to arrive", slider.getSliderText());
    }

    @Test
    public void aSlideLetGoEarlyDoesNotConfirm() {
        SliderBottom slider = slider();

        slide(slider, 0);

        assertEquals(0, completed[0]);
        assertTrue(slider.isSliderEnabled());
    }
}
