/*
 * Mutable holder for one lane guidance record: public fields with no validation and a debug
 * string; laneBitmap and mapPoint start as null, and the rest keep Java defaults.
 */
package navigation;

import android.graphics.Bitmap;

import com.didi.map.outer.model.LatLng;

public class NavigationLaneDescriptor {

    public int emptyCount;
    public String flag;
    public int id;
    public Bitmap laneBitmap = null;
    public String lane;
    public int laneCount;
    public long linkId;
    public LatLng mapPoint = null;
    public String newFlag;
    public String property;
    public String recommendFlag;
    public int recommendState;
    public int startIndex;

    @Override
    public String toString() {
        // Prints eleven fields in a fixed comma-separated order and leaves out lane and
        // laneBitmap; a null mapPoint prints as the text null.
        return "NavigationLaneDescriptor{ " + this.startIndex + "," + this.mapPoint + "," + this.flag + "," + this.newFlag + "," + this.property + "," + this.laneCount + "," + this.emptyCount + "," + this.linkId + "," + this.id + "," + this.recommendFlag + "," + this.recommendState + "}";
    }
}
