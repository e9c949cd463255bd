// Stand-in for the onesdk random capture position of a run (where the frame was placed).
package com.didi.safety.onesdk.business.model;

public class RandomPositionParam {
    public int x;
    public int y;
    public int width;
    public int height;
}
