// Stand-in for the map SDK's com.didi.sdk.map.common.base.bubble.BaseBubble: a bubble drawn over the pin.
package com.didi.sdk.map.common.base.bubble;

public abstract class BaseBubble {
    public abstract void show();

    public abstract void remove();
}
