/*
 * Parses a configuration reply into public fields. Empty input returns the defaults: code ERROR,
 * reportNum 50 and reportTime 5. Once the text parses as JSON, any key it lacks becomes 0, false,
 * an empty string or null, not one of these defaults.
 */
package app.net.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置模块
 */
public class ConfigResponse {

    /**
     * 其实这里的code有三种
     *      1、请求成功 100000
     *      2、请求失败 100002
     *      3、降级机制 100003
     */

    public static final int SUCCESS = 100000;
    public static final int ERROR    = 100002;// 请求失败
    public static final int DEGRADE   = 100003;// 降级机制

    public int code;

    public boolean requireUpdated = false;
    public String message = null;
    public JSONArray urls = null;
    public long version = 0;
    public int reportNum = 50;
    public int reportTime = 5;

    {
        // Every instance starts at ERROR, so empty or unparsable input reads as a failed request.
        code = ERROR;
    }

    public static ConfigResponse parse(String json) {
        ConfigResponse configResponse = new ConfigResponse();
        try {
            if (TextUtils.isEmpty(json)) {
                return configResponse;
            }
            // 解析json
            JSONObject jsonObject = new JSONObject(json);
            // The code is read from the apiCode key. If that key is missing the code is 0, which
            // matches none of the three constants.
            configResponse.code = jsonObject.optInt("apiCode");
            configResponse.requireUpdated = jsonObject.optBoolean("requireUpdated");
            configResponse.message = jsonObject.optString("message");

            configResponse.version = jsonObject.optLong("version");
            configResponse.urls = jsonObject.optJSONArray("urls");
            // These optInt calls have no fallback, so a missing key replaces the default. For
            // example, a reply without reportNum leaves reportNum at 0, not 50.
            configResponse.reportTime = jsonObject.optInt("reportTime");
            configResponse.reportNum = jsonObject.optInt("reportNum");
        } catch (Exception e) {

        }
        return configResponse;
    }
}
