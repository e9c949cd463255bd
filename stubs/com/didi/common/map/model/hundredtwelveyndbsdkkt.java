// Stand-in for the common map SDK's marker options (com.didi.common.map.model.hundredtwelveyndbsdkkt).
package com.didi.common.map.model;

public class hundredtwelveyndbsdkkt {
    private hundredtwelvektvli_2 icon;
    private LatLng position;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float rotation;
    private float alpha = 1.0f;
    private String title;
    private MarkerZLevel level = new MarkerZLevel(0);

    /** Sets the icon. */
    public hundredtwelveyndbsdkkt hundredtwelvexrdnrzon(hundredtwelvektvli_2 icon) { this.icon = icon; return this; }
    /** The icon. */
    public hundredtwelvektvli_2 hundredtwelveyndbsdkkt() { return icon; }
    /** Sets the anchor. */
    public hundredtwelveyndbsdkkt hundredtwelveefkcljju(float u, float v) { anchorU = u; anchorV = v; return this; }
    public float hundredtwelveecxzidadq() { return anchorU; }
    public float hundredtwelvefmypuh() { return anchorV; }
    /** Sets the title. */
    public hundredtwelveyndbsdkkt c(String title) { this.title = title; return this; }
    public String getTitle() { return title; }
    /** Sets the level (z-index). */
    public hundredtwelveyndbsdkkt hundredtwelvegpgggbz(MarkerZLevel level) { this.level = level; return this; }
    public MarkerZLevel hundredtwelveislkr() { return level; }
    /** Sets the position. */
    public hundredtwelveyndbsdkkt hundredtwelverwrxsqx(LatLng position) { this.position = position; return this; }
    public LatLng hundredtwelvezxyzeqq() { return position; }
    /** Sets the rotation. */
    public hundredtwelveyndbsdkkt hundredtwelvefdowwdjwc(float rotation) { this.rotation = rotation; return this; }
    public float hundredtwelveradelqh() { return rotation; }
    public float hundredtwelveujzouqxbs() { return alpha; }
}
