// Stands in for the map-setting SDK's settings record (one driver's navigation settings and the
// server version they match).
package com.didi.map.setting.sdk.business.data;

public class MapSettingData {
    public String naviType = "local";
    public boolean autoNav;
    public boolean tripAutoNav;
    public int nightMode = 1;
    public int viewModel = 1;
    public boolean traffic = true;
    public boolean dstGuideLine = true;
    public boolean broadCast = true;
    public boolean lightColumn;
    public boolean mjoNavi;
    public boolean voiceAssist;
    public boolean exploreWay;
    public int pathPreference;
    public int audioFocusStyle;
    public boolean isPlayTtsWhenCall;
    public boolean recordLocation;
    public long confVersion;
    public boolean isUploadSuccess;

    public void updateConfVersion(long confVersion, boolean uploaded) {
        this.confVersion = confVersion;
        this.isUploadSuccess = uploaded;
    }
}
