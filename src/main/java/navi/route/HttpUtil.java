/*
 * Thin static wrappers over NetUtil GET and POST that hand back only the response body bytes, or
 * null when NetUtil returns no response object.
 */
package navi.route;

import com.didi.hawaii.net.NetUtil;

public class HttpUtil {

    // 请求并返回byte[]
    public static byte[] fetchBytes(String url) throws Exception {
        NetUtil.NetResponse resp = NetUtil.doGet(url);
        if (null == resp) {
            return null;
        }
        return resp.bytResponse;
    }


    public static byte[] postBytes(String url, byte[] params) throws Exception {
        NetUtil.NetResponse resp = NetUtil.doPost(url, params);
        if (null == resp) {
            return null;
        }
        return resp.bytResponse;
    }
}
