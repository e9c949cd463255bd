/*
 * Answers projection queries with fixed zeros: any screen point maps to LatLng(0, 0), any
 * coordinate maps to PointF(0, 0), and the visible region has four (0, 0) corners. Both
 * constructors ignore their arguments.
 */
package app.belnelio;

import android.content.Context;
import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.QuadBounds;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import x.Projection;

public class EmptyProjection implements Projection {

    public EmptyProjection(String map) {
    }

    public EmptyProjection(String map, Context context) {
    }

    @Override
    public QuadBounds getVisibleRegion() throws MapNotExistApiException {
        return new QuadBounds(new LatLng(0, 0), new LatLng(0, 0), new LatLng(0, 0), new LatLng(0, 0));
    }

    @Override
    public LatLng fromScreenPoint(PointF source) throws MapNotExistApiException {
        return new LatLng(0, 0);
    }

    @Override
    public PointF toScreenPoint(LatLng source) throws MapNotExistApiException {
        return new PointF(0, 0);
    }

    /**
     * Returns 0 for any latitude, so dividing a distance by it gives Infinity under double
     * arithmetic, or NaN for a distance of 0 meters.
     */
    @Override
    public double metersPerPixel(double latitude) throws MapNotExistApiException {
        return 0;
    }
}
