// Stand-in for the common map SDK's padding (com.didi.common.map.model.Padding): left, top,
// right, bottom in pixels.
package com.didi.common.map.model;

public class Padding {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Padding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
