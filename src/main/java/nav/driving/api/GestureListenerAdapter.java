/*
 * Implements every MapGestureListener callback shown here with an empty body that returns false
 * from each boolean one, so a subclass can override just the gestures it needs and inherit these
 * defaults for the rest.
 */
package nav.driving.api;

import android.graphics.PointF;

import com.didi.map.outer.model.MapGestureListener;

/**
 * Has no fields, so every result is fixed and one instance can be shared.
 */
public class GestureListenerAdapter implements MapGestureListener {
    @Override
    public boolean onDown(float x, float y) {
        return false;
    }

    @Override
    public boolean onUp(float x, float y) {
        return false;
    }

    @Override
    public boolean onSingleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onScroll(float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    /**
     * The only void callback here, so its empty body makes a stable-map notice a no-op.
     */
    @Override
    public void onMapStable() {
    }

    @Override
    public boolean onTwoFingerDown(float x, float y) {
        return false;
    }

    @Override
    public boolean onTwoFingerUp(float x, float y) {
        return false;
    }

    @Override
    public boolean onTwoFingerTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onTwoFingerMove(float x, float y) {
        return false;
    }

    @Override
    public boolean onTwoFingerDoubleTap(float x, float y) {
        return false;
    }

    /**
     * Gets start and end points plus one velocity, unlike onFling, which gets separate x and y
     * velocities.
     */
    @Override
    public boolean onTwoFingerFling(PointF from, PointF to, float velocity) {
        return false;
    }

    @Override
    public boolean onTwoFingerBegin() {
        return false;
    }

    /**
     * Distances arrive as double, while the one-finger onScroll gets float distances.
     */
    @Override
    public boolean onTwoFingerScroll(PointF from, PointF to, double distanceX, double distanceY) {
        return false;
    }

    @Override
    public boolean onTwoFingerEnd() {
        return false;
    }

    @Override
    public boolean onRotate(float rotate) {
        return false;
    }

    @Override
    public boolean onScale(float scale) {
        return false;
    }
}
