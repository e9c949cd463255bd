// Stand-in for the map SDK type com.didi.map.outer.model.MapGestureListener (outside code, not served):
// the gestures the map reports; a true return consumes the gesture.
package com.didi.map.outer.model;

import android.graphics.PointF;

public interface MapGestureListener {
    boolean onDown(float x, float y);
    boolean onUp(float x, float y);
    boolean onSingleTap(float x, float y);
    boolean onScroll(float distanceX, float distanceY);
    boolean onFling(float velocityX, float velocityY);
    boolean onDoubleTap(float x, float y);
    boolean onLongPress(float x, float y);
    void onMapStable();
    boolean onTwoFingerDown(float x, float y);
    boolean onTwoFingerUp(float x, float y);
    boolean onTwoFingerTap(float x, float y);
    boolean onTwoFingerMove(float x, float y);
    boolean onTwoFingerDoubleTap(float x, float y);
    boolean onTwoFingerFling(PointF from, PointF to, float velocity);
    boolean onTwoFingerBegin();
    boolean onTwoFingerScroll(PointF from, PointF to, double distanceX, double distanceY);
    boolean onTwoFingerEnd();
    boolean onRotate(float rotate);
    boolean onScale(float scale);
}
