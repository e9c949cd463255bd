// Stand-in for the onesdk guide response: the page's colours ("#RRGGBB" strings).
package com.didi.safety.onesdk.business.model;

public class GuideResponseResult {

    /** One card to capture. */
    public static class Card {
        public String cardName;
        public ViewColor viewColor;
        public boolean algoModelSwitch;
        public String cardImgDesc;
        public String hintWritingTitle;
        public String previewUrl;
        public java.util.List<String> backupCard;
    }

    public static class ViewColor {
        public String themeColor;
        public String gradientStartColor;
        public String gradientEndColor;
    }
}
