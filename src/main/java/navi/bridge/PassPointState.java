package navi.bridge;

import com.didi.map.core.point.GeoPoint;

import navigation.guide.Poi;

public class PassPointState {

    /**
     * Stop-over point state: the stop-over point, the zoom level, the two corner points tl and br,
     * and the attachment tag.
     */
    public static final int MAX_PASS_COUNT = 5;

    //途经点依附：0；不依附：1
    public static final byte PASS_ATTACHED = 0;
    /**
     * passTag uses these two values; the no-argument constructor leaves the tag at 0, which is the
     * same as PASS_ATTACHED.
     */
    public static final byte PASS_UNATTACH = 1;

    public Poi pass;
    public int scaleLevel;
    public GeoPoint tl;
    public GeoPoint br;
    public byte passTag;//pass 依附道路状态
    public int passType = 1; //途经点状态
    public int passSourceType;// 途经点来源类型
    public String passCity = "";

    public PassPointState() {
    }

    public PassPointState(Poi pass) {
        // The Poi passed in must not be null. The state keeps a copy, so later changes to the
        // caller's Poi do not reach it.
        this.pass = pass.copy();
        passTag = PASS_ATTACHED;
    }
}
