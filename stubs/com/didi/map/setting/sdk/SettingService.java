// Stands in for the map-setting SDK's per-business settings service: keeps each driver's settings
// and conf version, and converts between the server's ConfInfo and MapSettingData.
package com.didi.map.setting.sdk;

import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.map.setting.sdk.business.pb.ConfInfo;
import com.didi.map.setting.sdk.business.pb.MusicControl;
import com.didi.map.setting.sdk.business.pb.NaviType;
import com.didi.map.setting.sdk.business.pb.Response;

import java.util.HashMap;
import java.util.Map;

public class SettingService {
    private final Map<String, MapSettingData> byDriver = new HashMap<>();

    public synchronized MapSettingData getSettingData(String driverId) {
        return byDriver.get(driverId);
    }

    public MapSettingData getDefaultSettingData() {
        return new MapSettingData();
    }

    public synchronized void saveConfVersion(String driverId, Long confVersion) {
        MapSettingData data = byDriver.get(driverId);
        if (data != null && confVersion != null) {
            data.updateConfVersion(confVersion, true);
        }
    }

    public synchronized void saveResponse(String driverId, Response response) {
        byDriver.put(driverId, toSettingData(response.confInfo, response.confVersion));
    }

    public MapSettingData toSettingData(ConfInfo info, Long confVersion) {
        MapSettingData d = new MapSettingData();
        if (info != null) {
            d.naviType = toNaviType(info.naviType);
            d.autoNav = Boolean.TRUE.equals(info.autoNavi);
            d.tripAutoNav = Boolean.TRUE.equals(info.tripAutoNavi);
            d.nightMode = info.nightmode != null ? info.nightmode.getValue() : d.nightMode;
            d.viewModel = info.viewMode != null ? info.viewMode.getValue() : d.viewModel;
            d.traffic = Boolean.TRUE.equals(info.traffic);
            d.dstGuideLine = Boolean.TRUE.equals(info.dstGuideLine);
            d.broadCast = Boolean.TRUE.equals(info.broadcast);
            d.lightColumn = Boolean.TRUE.equals(info.lightColumn);
            d.mjoNavi = Boolean.TRUE.equals(info.mjoNavi);
            d.voiceAssist = Boolean.TRUE.equals(info.voiceAssist);
            d.exploreWay = Boolean.TRUE.equals(info.exploreWay);
            d.pathPreference = info.pathPreference != null ? info.pathPreference : 0;
            d.audioFocusStyle = info.audioFocusStyle == MusicControl.Pause ? 1 : 0;
            d.isPlayTtsWhenCall = Boolean.TRUE.equals(info.playTtsWhenCall);
            d.recordLocation = Boolean.TRUE.equals(info.recordLocation);
        }
        d.updateConfVersion(confVersion != null ? confVersion : 0L, true);
        return d;
    }

    private static String toNaviType(NaviType t) {
        if (t == null) {
            return "";
        }
        switch (t) {
            case NativeMap:
                return "local";
            case GaodeNavi:
                return "com.autonavi.xmgd.navigator";
            case BaiduNavi:
                return "com.baidu.navi";
            case GaodeMap:
                return "com.autonavi.minimap";
            case BaiduMap:
                return "com.baidu.BaiduMap";
            default:
                return "";
        }
    }
}
