/*
 * Extends RoadConditionView with car-drawing queries and a draw toggle; shouldDrawCar returns true
 * unless an implementation overrides it.
 */
package map.traffic;

import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView;

public interface CarOverlay extends RoadConditionView {
    public boolean getCarGray();
    public float getRectInVisibleHeight();

    public int getCarTopMargin();

    public void setNeedDrawCar(boolean draw);

    default boolean shouldDrawCar() {
        return true;
    }
}
