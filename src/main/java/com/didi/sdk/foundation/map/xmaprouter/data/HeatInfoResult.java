package com.didi.sdk.foundation.map.xmaprouter.data;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

/**
 * The home heat map's answer: the dynamic-price labels to show on the map.
 */
public class HeatInfoResult {

    public ArrayList<DynamicPriceLabel> dynamicPriceLabels;

    /** One dynamic-price label: its text, its colour level and where it sits. */
    public static class DynamicPriceLabel {
        public String title;
        public int bgColorLevel;
        public LatLng location;
    }
}
