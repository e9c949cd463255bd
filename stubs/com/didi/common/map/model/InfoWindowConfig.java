// Stands in for the common map SDK's info-window display settings.
package com.didi.common.map.model;

public class InfoWindowConfig {
    public boolean autoDismiss;
    public int maxWidth;
}
