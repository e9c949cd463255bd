// Stands in for the common map SDK's Projection interface (x.Projection), as the map adapters implement it.
package x;

import android.content.Context;
import android.graphics.PointF;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.QuadBounds;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface Projection {
    QuadBounds getVisibleRegion() throws MapNotExistApiException;

    LatLng fromScreenPoint(PointF source) throws MapNotExistApiException;

    PointF toScreenPoint(LatLng source) throws MapNotExistApiException;

    double metersPerPixel(double latitude) throws MapNotExistApiException;
}
