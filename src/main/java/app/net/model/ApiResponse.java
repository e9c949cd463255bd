/*
 * Turns a response string into an ApiResponse with a code, a message and a data string. Empty or
 * unparsable input gives an object left at its default field values.
 */
package app.net.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class ApiResponse {
    public static final int API_SUCCESS = 200;

    public int apiCode;
    public String apiMsg;
    public String data;

    public static ApiResponse parse(String str) {
        ApiResponse response = new ApiResponse();
        try {
            if (!TextUtils.isEmpty(str)) {
                JSONObject jsonObject = new JSONObject(str);
                response.apiCode = jsonObject.optInt("apiCode");
                response.apiMsg = jsonObject.optString("apiMsg");
                // A nested object or array under data comes back as its JSON text, and a missing
                // key gives an empty string.
                response.data = jsonObject.optString("data");
            }
        } catch (Exception e) {

        }
        return response;
    }
}
