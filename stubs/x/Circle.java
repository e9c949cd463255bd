// Stands in for the common map SDK's Circle interface (x.Circle), as the map adapters implement it.
package x;

import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface Circle {
    void setRadius(double radius) throws MapNotExistApiException;

    void setCenter(LatLng point) throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setFillColor(int color) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setOptions(CircleOptions options) throws MapNotExistApiException;

    void setStrokeColor(int strokeColor) throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    void setAlpha(float alpha) throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    String getId() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    Object getTag();
}
