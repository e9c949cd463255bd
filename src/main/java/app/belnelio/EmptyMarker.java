/*
 * Implements the marker contract as a sink that keeps no state: the constructor ignores its vendor
 * string, every setter and listener call returns without effect, and each query answers with a
 * constant. Positions, points, styles and the attached polyline are all dropped, so a caller
 * cannot rebuild a marker from what it reads back.
 */
package app.belnelio;

import android.graphics.Bitmap;

import com.didi.common.map.Map;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.CommonPolyline;
import com.didi.common.map.model.OverlayOwner;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import x.Marker;
import y.Callback;

public class EmptyMarker implements Marker {
	public EmptyMarker(String vendorInfo) {}

    /**
     * Returns null rather than a default GeoPoint, even after setPoints or setPoint, so callers
     * reading the position need a null check.
     */
    @Override
    public GeoPoint getPosition() {
        return null;
    }

    @Override
    public void setIcon(Bitmap icon) throws MapNotExistApiException {
    }

    @Override
    public void setRotation(double rotation) throws MapNotExistApiException {
    }

    @Override
    public void setColor(int color) throws MapNotExistApiException {
    }

    @Override
    public void setPoints(List<LatLng> points) throws MapNotExistApiException {
    }

    @Override
    public void setAnimation(Animation animation) throws MapNotExistApiException {
    }

    @Override
    public void setFillColor(int color) throws MapNotExistApiException {
    }

    /**
     * setDraggable, setAnchor and setPoint declare no MapNotExistApiException, unlike the other
     * setters, so they can be called without a handler.
     */
    @Override
    public void setDraggable(boolean draggable) {
    }

    @Override
    public void setPriority(int priority) throws MapNotExistApiException {
    }

    /**
     * None of the anchor, position or alignment arguments is checked or kept.
     */
    @Override
    public void setAnchor(int anchorU, LatLng position, int HAlign, int VAlign) {
    }

    @Override
    public void setCallback(Callback callback) throws MapNotExistApiException {
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public void setPoint(int num, LatLng point) {
    }

    @Override
    public void setLevel(int maxLevel) throws MapNotExistApiException {
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    /**
     * Returns an empty string, not null, so every EmptyMarker reports the same id and ids cannot
     * tell two of them apart.
     */
    @Override
    public String getId() throws MapNotExistApiException {
        return "";
    }

    @Override
    public void setElevation(float elevation) throws MapNotExistApiException {
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setStyles(CommonPolyline.Style[] styles) throws MapNotExistApiException {
    }

    @Override
    public void setPolyline(CommonPolyline polyline) throws MapNotExistApiException {
    }

    @Override
    public void remove() throws MapNotExistApiException {
    }

    @Override
    public void setAlpha(float alpha) throws MapNotExistApiException {
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
    }

    /**
     * The listener and owner are dropped, so marker clicks never reach the listener.
     */
    @Override
    public void setMarkerListener(Map.OnMarkerClickListener listener, OverlayOwner owner) throws MapNotExistApiException {
    }

    @Override
    public Object getTag() {
        return null;
    }
}
