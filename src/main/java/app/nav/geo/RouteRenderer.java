/*
 * Route drawing contract: replace points, attach a marker to a point, toggle a point's visibility,
 * destroy.
 */
package app.nav.geo;

import com.didi.map.outer.model.hundredtwelvefnfmpxi_2;

import java.util.List;

public interface RouteRenderer {
    hundredtwelvefnfmpxi_2 get();

    void updatePoints(List<RoutePoint> points);

    void attachPoint(MarkerInfo info, RoutePoint closest);

    void setPointVisible(RoutePoint point, boolean b);

    void destroy();

}
