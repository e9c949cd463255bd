// Stand-in for the common map SDK's circle (com.didi.common.map.model.hundredtwelveefkcljju_2):
// keeps what it is given.
package com.didi.common.map.model;

import element.MapElement;

public class hundredtwelveefkcljju_2 implements MapElement {
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private double radius;
    private LatLng center;

    public hundredtwelveefkcljju_2(hundredtwelveraynu_2 options) {
        fillColor = options.hundredtwelveraynu();
        strokeColor = options.hundredtwelveuftipqrm();
        strokeWidth = options.hundredtwelvekybtpt();
        radius = options.getRadius();
        center = options.hundredtwelvecyfeocvyw();
    }

    /** Sets the radius in metres. */
    public void hundredtwelveuftipqrm(double radius) { this.radius = radius; }
    public double getRadius() { return radius; }
    public void hundredtwelvennvnethgl(int color) { fillColor = color; }
    public void hundredtwelveraynu(int color) { strokeColor = color; }
    public void hundredtwelvehneleqi(float width) { strokeWidth = width; }
    public void hundredtwelvekybtpt(LatLng center) { this.center = center; }
    public LatLng getCenter() { return center; }
}
