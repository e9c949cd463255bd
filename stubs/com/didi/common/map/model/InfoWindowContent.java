// Stands in for the common map SDK's info-window content: the view shown at one position.
package com.didi.common.map.model;

import android.view.View;

public class InfoWindowContent {
    public View view;
}
