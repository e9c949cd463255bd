/*
 * Reads apiCode and deviceId from a JSON string. Empty or unparsable input leaves apiCode at 0 and
 * deviceId null.
 */
package app.net.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 唯一Id模型
 */
public class DeviceResponse {
    public int apiCode;
    public String deviceId;

    public static DeviceResponse parse(String json) {
        DeviceResponse deviceResponse = new DeviceResponse();
        try {
            if (TextUtils.isEmpty(json)) {
                return deviceResponse;
            }
            // 解析json
            JSONObject jsonObject = new JSONObject(json);
            deviceResponse.apiCode = jsonObject.optInt("apiCode");
            // If the JSON parses but has no deviceId, the result is an empty string rather than
            // null.
            deviceResponse.deviceId = jsonObject.optString("deviceId");
        } catch (Throwable e) {

        }
        return deviceResponse;
    }
}
