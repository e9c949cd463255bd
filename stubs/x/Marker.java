// Stands in for the common map SDK's Marker interface (x.Marker), as the map adapters implement it.
package x;

import android.graphics.Bitmap;
import com.didi.common.map.Map;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.CommonPolyline;
import com.didi.common.map.model.OverlayOwner;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import java.util.List;
import y.Callback;

public interface Marker {
    GeoPoint getPosition();

    void setIcon(Bitmap icon) throws MapNotExistApiException;

    void setRotation(double rotation) throws MapNotExistApiException;

    void setColor(int color) throws MapNotExistApiException;

    void setPoints(List<LatLng> points) throws MapNotExistApiException;

    void setAnimation(Animation animation) throws MapNotExistApiException;

    void setFillColor(int color) throws MapNotExistApiException;

    void setDraggable(boolean draggable);

    void setPriority(int priority) throws MapNotExistApiException;

    void setAnchor(int anchorU, LatLng position, int HAlign, int VAlign);

    void setCallback(Callback callback) throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    void setPoint(int num, LatLng point);

    void setLevel(int maxLevel) throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    String getId() throws MapNotExistApiException;

    void setElevation(float elevation) throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void setStyles(CommonPolyline.Style[] styles) throws MapNotExistApiException;

    void setPolyline(CommonPolyline polyline) throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setAlpha(float alpha) throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setMarkerListener(Map.OnMarkerClickListener listener, OverlayOwner owner) throws MapNotExistApiException;

    Object getTag();
}
