// Stand-in for the map SDK's accessibility node (com.didi.hawaii.mapsdkv2.core.VirtualNode): a
// touchable element drawn on the map (marker, bubble) with its screen bounds and spoken text.
package com.didi.hawaii.mapsdkv2.core;

import android.graphics.RectF;

public class VirtualNode {
    private final int accessNodeId;
    private final RectF screenBound;
    private final String touchableContent;
    private final Runnable onClick;
    private boolean visible = true;
    private boolean accessibilityEnable = true;

    public VirtualNode(int accessNodeId, RectF screenBound, String touchableContent, Runnable onClick) {
        this.accessNodeId = accessNodeId;
        this.screenBound = screenBound;
        this.touchableContent = touchableContent;
        this.onClick = onClick;
    }

    public int getAccessNodeId() { return accessNodeId; }

    public RectF getScreenBound() { return screenBound; }

    public String getTouchableContent() { return touchableContent; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isAccessibilityEnable() { return accessibilityEnable; }

    public void setAccessibilityEnable(boolean enable) { this.accessibilityEnable = enable; }

    public void performHoverEventClick() {
        if (onClick != null) onClick.run();
    }
}
