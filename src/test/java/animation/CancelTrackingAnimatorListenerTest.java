package animation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CancelTrackingAnimatorListenerTest {

    @Test
    public void tracksStartAndCancel() {
        CancelTrackingAnimatorListener listener = new CancelTrackingAnimatorListener() {
        };
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        listener.onAnimationStart(animator);
        assertTrue(listener.isActive());
        listener.onAnimationCancel(animator);
        assertFalse(listener.isActive());
        listener.onAnimationEnd(animator);
        assertFalse(listener.started);
    }
}
