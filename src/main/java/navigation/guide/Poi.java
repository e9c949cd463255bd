/*
 * Point-of-interest record holding a name, address, uid and optional coordinate, with value
 * equality and two ways of copying.
 */
package navigation.guide;

import com.didi.map.outer.model.LatLng;

public class Poi extends model.BaseModel {
    public static final int POITYPE_NORMAL = 0;

    public String addr = "";
    public LatLng point;
    public String name = "";
    public String uid = "";


    /**
     * Equal when name, address and point all match; uid and type are not compared, so two records
     * with different uids can be equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Poi)) {
            return false;
        }
        Poi poi = (Poi) o;
        if (!com.didi.hawaii.utils.EqualsUtil.isEqual(poi.name, this.name) || !com.didi.hawaii.utils.EqualsUtil.isEqual(poi.addr, this.addr) || !com.didi.hawaii.utils.EqualsUtil.isEqual(poi.point, this.point)) {
            return false;
        }
        return true;
    }

    /**
     * False if either point is null; otherwise true when the GeoUtils distance is at or below the
     * limit, so exactly the limit counts.
     */
    public boolean isWithinDistance(Poi p, int distance) {
        if (this.point == null || p.point == null) {
            return false;
        }
        return app.nav.GeoUtils.distanceBetween(this.point, p.point) <= distance;
    }

    /**
     * Copies uid, name and address and builds a new LatLng from the point, but does not set type
     * on the copy.
     */
    public Poi copy() {
        Poi out = new Poi();
        out.uid = this.uid;
        out.name = this.name;
        out.addr = this.addr;
        if (this.point != null) {
            out.point = new LatLng(this.point);
        }
        return out;
    }

    public Poi() {
    }

    /**
     * Copies type but not uid. Like copy(), it leaves point null when poi.point is null.
     */
    public Poi(Poi poi) {
        this.name = poi.name;
        this.addr = poi.addr;
        if (poi.point != null) {
            this.point = new LatLng(poi.point);
        }
        this.type = poi.type;
    }

}
