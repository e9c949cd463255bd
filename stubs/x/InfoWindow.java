// Stands in for the common map SDK's InfoWindow interface (x.InfoWindow), as the map adapters implement it.
package x;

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
import y.Callback;

public interface InfoWindow {
    void setTitle(String title) throws MapNotExistApiException;

    void setSnippet(String markerSnippet) throws MapNotExistApiException;

    boolean isDraggable() throws MapNotExistApiException;

    void setPosition(LatLng newPoint) throws MapNotExistApiException;

    void setFlat(boolean flat) throws MapNotExistApiException;

    void setZIndexOffset(int index) throws MapNotExistApiException;

    void setAlpha(float alpha) throws MapNotExistApiException;

    void setInfoOffset(float anchorU, float anchorV) throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setOnClickListener(Map.OnInfoWindowClickListener listener, Projector projector) throws MapNotExistApiException;

    void setAnchor(float anchorU, float anchorV) throws MapNotExistApiException;

    void setAutoDismiss(boolean autoDismiss) throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    List<LatLng> getPoints() throws MapNotExistApiException;

    boolean isSelected() throws MapNotExistApiException;

    void setEnabled(boolean enable) throws MapNotExistApiException;

    void setAnimation(Animation animation) throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    boolean isCollapsed() throws MapNotExistApiException;

    void setTouchableContent(String event) throws MapNotExistApiException;

    InfoWindowContent getContent(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException;

    void setIcon(Context paramContext, BitmapDescriptor paramb) throws MapNotExistApiException;

    String getId() throws MapNotExistApiException;

    Map.OnInfoWindowClickListener getOnClickListener(Projector projector) throws MapNotExistApiException;

    boolean isExpanded() throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setRotation(float rotation) throws MapNotExistApiException;

    void setTouchable(boolean touchable) throws MapNotExistApiException;

    void setInfoWindowView(Map.InfoWindowView view, Projector projector) throws MapNotExistApiException;

    void setOnInfoWindowLongClickListener(Map.OnInfoWindowLongClickListener listener, Projector projector) throws MapNotExistApiException;

    void setOnDragListener(Map.OnInfoWindowDragListener listener, Projector projector) throws MapNotExistApiException;

    void setOptions(CommonMarkerOptions options) throws MapNotExistApiException;

    void setOffset(PointF offset) throws MapNotExistApiException;

    void setAdapter(Map.InfoWindowAdapter adapter, Projector projector) throws MapNotExistApiException;

    Map.InfoWindowView getInfoWindowView(Projector projector) throws MapNotExistApiException;

    Rect getBounds() throws MapNotExistApiException;

    Rect getInfoWindowBounds() throws MapNotExistApiException;

    void setShowOnTop(boolean show) throws MapNotExistApiException;

    Object getTag();

    void clear() throws MapNotExistApiException;

    void setFocusable(boolean focused) throws MapNotExistApiException;

    void setCallback(Callback callback) throws MapNotExistApiException;

    PointF getAnchor() throws MapNotExistApiException;

    void setRotatable(boolean rotatable) throws MapNotExistApiException;

    void bindMarker(CommonMarker paramCommonMarker, BitmapDescriptor paramb);

    InfoWindowContent getInfoContent() throws MapNotExistApiException;

    void setPivot(PointF anchor);

    void setConfig(InfoWindowConfig config) throws MapNotExistApiException;

    void setMaxWidth(int maxWidth) throws MapNotExistApiException;

    void setSize(int width, int height) throws MapNotExistApiException;
}
