package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The real-destination block: the destination levels the driver picks one of. */
public class RealItems {
    @SerializedName("real_dest")
    public RealDest realDest;

    public static class RealOrder {
        @SerializedName("items")
        public RealItems items;
    }

    public static class RealDest {
        @SerializedName("title")
        public String title;
        @SerializedName("list")
        public ArrayList<IsDirect> list;
    }

    /** One destination level; selected 1 marks the driver's choice. */
    public static class IsDirect {
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        @SerializedName("selected")
        public int selected;
    }
}
