// Stand-in for the state-detection SDK's hot-map recommendation answer: rows of places with labels and a recommend strip.
package com.didi.sdk.business.core.statedetection.data;

import java.util.List;

public class StateDetectHotMapRecommendResponse {
    public Data data;

    public static class Data {
        public List<Item> items;

        public static class Item {
            public double lat;
            public double lng;
            public String locationName;
            public String distanceDesc;
            public List<Label> labels;
            public Recommend recommend;
            public boolean showLine;

            public static class Label {
                public String text;
                public String textColor;
                public String bgColor;
            }

            public static class Recommend {
                public String bgColor;
                public String iconUrl;
                public String text;
                public String textColor;
                public String highlightText;
                public String highlightColor;
                public String guideText;
                public String guideIconUrl;
            }
        }
    }
}
