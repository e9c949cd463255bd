package com.didichuxing.bigdata.dp.locsdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data definitions shared with the location server.
 */
public class LocDataDef {
    /** One scanned Wi-Fi access point. */
    public static class LocWifiInfo {
        public String mac;
        public String ssid;
        public int level;
        public long time_diff;
        public boolean connect;

        public String toJson() {
            JSONObject o = new JSONObject();
            try {
                o.put("mac", mac);
                o.put("ssid", ssid);
                o.put("level", level);
                o.put("time_diff", time_diff);
                o.put("connect", connect);
            } catch (JSONException e) {
                LogHelper.logException(e);
            }
            return o.toString();
        }
    }
}
