// Stands in for the common map SDK's Polygon interface (x.Polygon), as the map adapters implement it.
package x;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.RouteOptions;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import java.util.List;

public interface Polygon {
    void setPoints(List<LatLng> points) throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setFillColor(int color) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setOptions(RouteOptions options) throws MapNotExistApiException;

    void setStrokeColor(int color) throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    void setStrokeWidth(int strokeWidth) throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    String getId() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    Object getTag();
}
