// Stand-in for the common map SDK's circle options (com.didi.common.map.model.hundredtwelveraynu_2).
package com.didi.common.map.model;

public class hundredtwelveraynu_2 {
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private double radius;
    private LatLng center;

    /** Sets the fill colour. */
    public hundredtwelveraynu_2 hundredtwelveefkcljju(int color) { fillColor = color; return this; }
    public int hundredtwelveraynu() { return fillColor; }
    /** Sets the stroke width. */
    public hundredtwelveraynu_2 hundredtwelvefmypuh(float width) { strokeWidth = width; return this; }
    public float hundredtwelvekybtpt() { return strokeWidth; }
    /** Sets the stroke colour. */
    public hundredtwelveraynu_2 hundredtwelveecxzidadq(int color) { strokeColor = color; return this; }
    public int hundredtwelveuftipqrm() { return strokeColor; }
    /** Sets the radius in metres. */
    public hundredtwelveraynu_2 hundredtwelvetqcnvdz(double radius) { this.radius = radius; return this; }
    public double getRadius() { return radius; }
    /** Sets the centre. */
    public hundredtwelveraynu_2 hundredtwelvefsguq(LatLng center) { this.center = center; return this; }
    public LatLng hundredtwelvecyfeocvyw() { return center; }
}
