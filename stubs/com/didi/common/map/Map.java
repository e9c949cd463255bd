// Stand-in for the navigation/map SDK type com.didi.common.map.Map (outside code, not served).
// Draws nothing: it keeps the markers, circles and camera it is given, so the app's marker and
// overlay logic runs and can be looked at. Obfuscated member names are the SDK's own.
package com.didi.common.map;

import android.content.Context;
import android.view.View;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.hundredtwelveefkcljju_2;
import com.didi.common.map.model.hundredtwelvepuaoz_2;
import com.didi.common.map.model.hundredtwelveraynu_2;
import com.didi.common.map.model.hundredtwelveyndbsdkkt;

import java.util.ArrayList;
import java.util.List;

public class Map {

    /** Told when a marker is tapped; true when the tap was handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(com.didi.common.map.model.hundredtwelvepuaoz_2 marker);
    }

    /** Told when an info window is tapped. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    /** Told when an info window is long-pressed. */
    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick();
    }

    /** Told as an info window is dragged. */
    public interface OnInfoWindowDragListener {
        void onInfoWindowDrag(com.didi.common.map.model.LatLng position);
    }

    /** The view an info window draws. */
    public interface InfoWindowView {
        View getView();
    }

    /** Supplies the views of a marker's info window. */
    public interface InfoWindowAdapter {
        enum Position { TOP, BOTTOM, LEFT, RIGHT }

        View hundredtwelvekahbzuery(hundredtwelvepuaoz_2 marker, Position position);

        View[] hundredtwelveceqkykksf(hundredtwelvepuaoz_2 marker, Position position);
    }

    /** Marker click listener. */
    public interface hundredtwelvehneleqi_2 {
        boolean onMarkerClick(hundredtwelvepuaoz_2 marker);
    }

    /** Info-window click listener. */
    public interface hundredtwelvewuehcux_2 {
        void onInfoWindowClick(hundredtwelvepuaoz_2 marker);
    }

    private Context context;
    private MapVendor vendor = MapVendor.DIDI;
    private CameraPosition camera;
    private final List<hundredtwelvepuaoz_2> markers = new ArrayList<>();
    private final List<hundredtwelveefkcljju_2> circles = new ArrayList<>();

    public Map() {
    }

    public Map(Context context, MapVendor vendor) {
        this.context = context;
        this.vendor = vendor;
    }

    /** The map's vendor. */
    public MapVendor getBelriRel() {
        return vendor;
    }

    public MapVendor f() {
        return vendor;
    }

    /** The map's context. */
    public Context hundredtwelvesglheu() {
        return context;
    }

    /** The camera, or null before it is first moved. */
    public CameraPosition hundredtwelvecdfxxjopj() {
        return camera;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves the camera. */
    public void moveCamera(CameraPosition position) {
        this.camera = position;
    }

    /** Adds a marker under a tag. */
    public hundredtwelvepuaoz_2 hundredtwelvekybtpt(String tag, hundredtwelveyndbsdkkt options) {
        hundredtwelvepuaoz_2 marker = new hundredtwelvepuaoz_2(tag, options);
        markers.add(marker);
        return marker;
    }

    /** Adds a marker. */
    public hundredtwelvepuaoz_2 hundredtwelvehneleqi(hundredtwelveyndbsdkkt options) {
        return hundredtwelvekybtpt(null, options);
    }

    /** Adds a circle. */
    public hundredtwelveefkcljju_2 hundredtwelvektvli(hundredtwelveraynu_2 options) {
        hundredtwelveefkcljju_2 circle = new hundredtwelveefkcljju_2(options);
        circles.add(circle);
        return circle;
    }

    /** Removes a marker or circle. */
    public void L(Object element) {
        markers.remove(element);
        circles.remove(element);
    }

    private final List<com.didi.common.map.model.Line> lines = new ArrayList<>();

    /** Draws a line. */
    public com.didi.common.map.model.Line addLine(com.didi.common.map.model.CommonPolyline options) {
        com.didi.common.map.model.Line line = new com.didi.common.map.model.Line(options);
        lines.add(line);
        return line;
    }

    /** Removes a drawn element. */
    public void remove(Object element) {
        L(element);
        lines.remove(element);
    }

    public List<com.didi.common.map.model.Line> getLines() {
        return new ArrayList<>(lines);
    }

    /** Map <-> screen points at the current camera (null before the camera is first moved). */
    public Projection getProjection() {
        return camera == null ? null : new Projection(camera);
    }

    public List<hundredtwelvepuaoz_2> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<hundredtwelveefkcljju_2> getCircles() {
        return new ArrayList<>(circles);
    }
}
