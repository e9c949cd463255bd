// Stand-in for the map voice-assistant SDK's end-point data (com.didi.map.sdk.assistant.action.bean.EndPoiData):
// the end point a voice action names; no caller reads its fields yet.
package com.didi.map.sdk.assistant.action.bean;

public class EndPoiData {
    public static class BaseInfo {
    }
}
