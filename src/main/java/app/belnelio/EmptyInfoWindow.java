/*
 * Implements the info window contract with no behaviour: both constructors drop their arguments,
 * and every setter, listener registration and binding call is a no-op. Each query returns a fixed
 * answer: primitive queries give 0 or false, getId gives an empty string, getPoints gives a new
 * empty list, and the object-returning queries give null. Since nothing is stored, no order of
 * calls changes any result, and none of the bodies throws even where MapNotExistApiException is
 * declared.
 */
package app.belnelio;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.InfoWindowContent;
import com.didi.common.map.model.Projector;
import com.didi.common.map.model.CommonMarker;
import com.didi.common.map.model.CommonMarkerOptions;
import com.didi.common.map.model.InfoWindowConfig;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.ArrayList;
import java.util.List;

import x.InfoWindow;
import y.Callback;

public class EmptyInfoWindow implements InfoWindow {
	/**
	 * Both constructors ignore their arguments, so which one is called makes no difference to the
	 * resulting object.
	 */
	public EmptyInfoWindow(String id, String value, String text) {
	}

	public EmptyInfoWindow(String id, int anchorU, String text) {
	}
    @Override
    public void setTitle(String title) throws MapNotExistApiException {
    }

    @Override
    public void setSnippet(String markerSnippet) throws MapNotExistApiException {
    }

    @Override
    public boolean isDraggable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setPosition(LatLng newPoint) throws MapNotExistApiException {
    }

    @Override
    public void setFlat(boolean flat) throws MapNotExistApiException {
    }

    @Override
    public void setZIndexOffset(int index) throws MapNotExistApiException {
    }

    @Override
    public void setAlpha(float alpha) throws MapNotExistApiException {
    }

    @Override
    public void setInfoOffset(float anchorU, float anchorV) throws MapNotExistApiException {
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
    }

    /**
     * The listener and projector are not retained, so the listener is never invoked and
     * getOnClickListener still returns null afterwards.
     */
    @Override
    public void setOnClickListener(Map.OnInfoWindowClickListener listener, Projector projector) throws MapNotExistApiException {
    }

    @Override
    public void setAnchor(float anchorU, float anchorV) throws MapNotExistApiException {
    }

    @Override
    public void setAutoDismiss(boolean autoDismiss) throws MapNotExistApiException {
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    /**
     * A fresh ArrayList is built on each call, so a caller may add to it without affecting later
     * calls, and two calls return distinct, equal empty lists.
     */
    @Override

    public List<LatLng> getPoints() throws MapNotExistApiException {
        return new ArrayList<LatLng>();
    }

    @Override
    public boolean isSelected() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setEnabled(boolean enable) throws MapNotExistApiException {
    }

    @Override
    public void setAnimation(Animation animation) throws MapNotExistApiException {
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isCollapsed() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setTouchableContent(String event) throws MapNotExistApiException {
    }

    /**
     * Returns null for any position, so a caller that dereferences the content without a null
     * check gets a NullPointerException.
     */
    @Override
    public InfoWindowContent getContent(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setIcon(Context paramContext, BitmapDescriptor paramb) throws MapNotExistApiException {
    }

    @Override
    public String getId() throws MapNotExistApiException {
        return "";
    }

    @Override
    public Map.OnInfoWindowClickListener getOnClickListener(Projector projector) throws MapNotExistApiException {
        return null;
    }

    /**
     * isExpanded and isCollapsed both return false, so a caller cannot infer one state from the
     * negation of the other.
     */
    @Override
    public boolean isExpanded() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void remove() throws MapNotExistApiException {
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
    }

    @Override
    public void setRotation(float rotation) throws MapNotExistApiException {
    }

    @Override
    public void setTouchable(boolean touchable) throws MapNotExistApiException {
    }

    /**
     * The view is discarded, and getInfoWindowView returns null whatever was passed here.
     */
    @Override
    public void setInfoWindowView(Map.InfoWindowView view, Projector projector) throws MapNotExistApiException {
    }

    @Override
    public void setOnInfoWindowLongClickListener(Map.OnInfoWindowLongClickListener listener, Projector projector) throws MapNotExistApiException {
    }

    @Override
    public void setOnDragListener(Map.OnInfoWindowDragListener listener, Projector projector) throws MapNotExistApiException {
    }

    @Override
    public void setOptions(CommonMarkerOptions options) throws MapNotExistApiException {
    }

    @Override
    public void setOffset(PointF offset) throws MapNotExistApiException {
    }

    @Override
    public void setAdapter(Map.InfoWindowAdapter adapter, Projector projector) throws MapNotExistApiException {
    }

    @Override
    public Map.InfoWindowView getInfoWindowView(Projector projector) throws MapNotExistApiException {
        return null;
    }

    /**
     * Neither bounds method computes a rectangle; both return null rather than an empty Rect, so a
     * caller measuring the window has no width or height to read.
     */
    @Override
    public Rect getBounds() throws MapNotExistApiException {
        return null;
    }

    @Override
    public Rect getInfoWindowBounds() throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setShowOnTop(boolean show) throws MapNotExistApiException {
    }

    @Override
    public Object getTag() {
        return null;
    }

    /**
     * Clears nothing because no state exists, so calling it before or after remove has the same
     * effect.
     */
    @Override
    public void clear() throws MapNotExistApiException {
    }

    @Override
    public void setFocusable(boolean focused) throws MapNotExistApiException {
    }

    @Override
    public void setCallback(Callback callback) throws MapNotExistApiException {
    }

    /**
     * Values given to setAnchor, setPivot or setInfoOffset are dropped, so the anchor read back is
     * null, not a default point.
     */
    @Override
    public PointF getAnchor() throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setRotatable(boolean rotatable) throws MapNotExistApiException {
    }

    /**
     * Unlike most members here, bindMarker and setPivot declare no MapNotExistApiException, so
     * callers need no handler for them. The marker and icon are not retained.
     */
    @Override
    public void bindMarker(CommonMarker paramCommonMarker, BitmapDescriptor paramb) {
    }

    @Override
    public InfoWindowContent getInfoContent() throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setPivot(PointF anchor) {

    }

    /**
     * Configuration, maximum width and size are all discarded, and no other member reads them.
     */
    @Override
    public void setConfig(InfoWindowConfig config) throws MapNotExistApiException {
    }

    @Override
    public void setMaxWidth(int maxWidth) throws MapNotExistApiException {
    }

    @Override
    public void setSize(int width, int height) throws MapNotExistApiException {
    }


}
