// Stand-in for the common map SDK's marker (com.didi.common.map.model.hundredtwelvepuaoz_2): keeps
// what it is given.
package com.didi.common.map.model;

import android.content.Context;

import com.didi.common.map.Map;

import element.MapElement;

public class hundredtwelvepuaoz_2 implements MapElement {
    private final String tag;
    private hundredtwelvektvli_2 icon;
    private LatLng position;
    private float rotation;
    private float anchorU;
    private float anchorV;
    private float alpha;
    private int zIndex;
    private boolean visible = true;
    private boolean infoWindowEnabled;
    private boolean infoWindowShown;
    private Map.InfoWindowAdapter infoWindowAdapter;
    private Map.hundredtwelvehneleqi_2 clickListener;
    private Map.hundredtwelvewuehcux_2 infoWindowClickListener;

    public hundredtwelvepuaoz_2(String tag, hundredtwelveyndbsdkkt options) {
        this.tag = tag;
        if (options != null) {
            icon = options.hundredtwelveyndbsdkkt();
            position = options.hundredtwelvezxyzeqq();
            rotation = options.hundredtwelveradelqh();
            anchorU = options.hundredtwelveecxzidadq();
            anchorV = options.hundredtwelvefmypuh();
            alpha = options.hundredtwelveujzouqxbs();
            zIndex = options.hundredtwelveislkr() == null ? 0 : options.hundredtwelveislkr().hundredtwelvetqcnvdz();
        }
    }

    public String getTag() { return tag; }
    public void hundredtwelverwrxsqx(Map.InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public Map.InfoWindowAdapter getInfoWindowAdapter() { return infoWindowAdapter; }
    public void d(Map.hundredtwelvehneleqi_2 listener) { clickListener = listener; }
    public Map.hundredtwelvehneleqi_2 getClickListener() { return clickListener; }
    public void e(Map.hundredtwelvewuehcux_2 listener) { infoWindowClickListener = listener; }
    /** Sets the icon. */
    public void hundredtwelvejtgnvu(Context context, hundredtwelvektvli_2 icon) { this.icon = icon; }
    public hundredtwelvektvli_2 getIcon() { return icon; }
    /** Enables the info window. */
    public void hundredtwelvejbawpulmt(boolean enabled) { infoWindowEnabled = enabled; }
    /** Shows the info window. */
    public void m() { infoWindowShown = infoWindowEnabled; }
    /** Hides the info window. */
    public void hundredtwelveyndbsdkkt() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    /** Sets the position. */
    public void g(LatLng position) { this.position = position; }
    public LatLng getPosition() { return position; }
    /** Sets the rotation. */
    public void h(float rotation) { this.rotation = rotation; }
    public float getRotation() { return rotation; }
    /** Sets the anchor. */
    public void hundredtwelvepsvpefkvu(float u, float v) { anchorU = u; anchorV = v; }
    /** Sets the alpha. */
    public void hundredtwelveulfstd(float alpha) { this.alpha = alpha; }
    public float getAlpha() { return alpha; }
    /** Sets the z-index. */
    public void hundredtwelveiuuypw(int zIndex) { this.zIndex = zIndex; }
    public int getZIndex() { return zIndex; }
}
