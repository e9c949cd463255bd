/*
 * Provides a polygon overlay whose constructor ignores its vendor string and whose setters discard
 * points, colours, stroke width, options and z-index. Queries return fixed values: 0, false, and
 * null for both id and tag.
 */
package app.belnelio;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.RouteOptions;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import x.Polygon;

public class EmptyPolygon implements Polygon {
    public EmptyPolygon(String vendorInfo) {}

    @Override
    public void setPoints(List<LatLng> points) throws MapNotExistApiException {
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
    }

    @Override
    public void setFillColor(int color) throws MapNotExistApiException {
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
    }

    @Override
    public void setOptions(RouteOptions options) throws MapNotExistApiException {
    }

    @Override
    public void setStrokeColor(int color) throws MapNotExistApiException {
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public void setStrokeWidth(int strokeWidth) throws MapNotExistApiException {
    }

    /**
     * Visibility is not stored, so this stays false after setVisible(true).
     */
    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    /**
     * Returns null, whereas the empty circle, marker and info window return an empty string, so
     * code that handles ids from several overlay types must allow for null here.
     */
    @Override
    public String getId() throws MapNotExistApiException {
        return null;
    }

    @Override
    public void remove() throws MapNotExistApiException {
    }

    @Override
    public Object getTag() {
        return null;
    }
}
