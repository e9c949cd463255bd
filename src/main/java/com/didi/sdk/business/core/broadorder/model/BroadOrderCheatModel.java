package com.didi.sdk.business.core.broadorder.model;

import android.view.MotionEvent;

/**
 * Touch data of the last press the driver made (tool type and raw screen position), sent along
 * with grab requests for the anti-cheat check.
 */
public class BroadOrderCheatModel {
    public int toolType;
    public float rawX;
    public float rawY;

    public void recordTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        toolType = event.getToolType(0);
        rawX = event.getRawX();
        rawY = event.getRawY();
    }
}
