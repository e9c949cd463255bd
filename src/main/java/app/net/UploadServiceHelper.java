/*
 * Chooses between the pre-release and online server addresses and creates RPC service instances
 * against them. The environment comes from onlineOverride when set and otherwise from the debug
 * flag. When a parameter object is given, both factory methods serialize it to JSON with Gson,
 * keeping null fields, URL-encode it and append it to the endpoint after "SignParam=".
 */
package app.net;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.google.gson.GsonBuilder;

import java.net.URLEncoder;

import util.DebugUtils;

public class UploadServiceHelper {
    public static final String PRE_BASE_URL = "http://pre.recorder.example/";

    public static final String ONLINE_BASE_URL = "https://recorder.example/";

    public static final String SIGN_PARAM = "SignParam=";

    public static final String PRE_UPLOAD_URL = PRE_BASE_URL + "api/file/new";

    public static final String ONLINE_UPLOAD_URL = ONLINE_BASE_URL + "api/file/new";

    // null means the environment is derived from the debug flag
    public static Boolean onlineOverride;

    public static String getUploadUrl() {
        return isOnline() ? ONLINE_UPLOAD_URL : PRE_UPLOAD_URL;
    }

    public static String getBaseUrl() {
        return isOnline() ? ONLINE_BASE_URL : PRE_BASE_URL;
    }

    public static final boolean isOnline() {
        // A TRUE or FALSE override always wins; when it is null, a debug build uses the
        // pre-release URLs and a non-debug build the online ones.
        return onlineOverride == null ? !DebugUtils.isDebug() : onlineOverride;
    }

    public static class ResultCode {
        public static final int SUCCESS = 0;
    }

    /**
     * 生成服务
     *
     * @param param 可携带sign参数
     */
    public static <T extends RpcService> T createService(Context context, Class<T> clazz, String endpoint, Object param) {
        if (param != null) {
            String sign = new GsonBuilder().serializeNulls().create().toJson(param);

            return new RpcServiceFactory(context).hundredtwelvecovhsmf(clazz, endpoint +
                    (endpoint.endsWith("/") ? "" : "/") + SIGN_PARAM + URLEncoder.encode(sign));
        } else {
            return new RpcServiceFactory(context).hundredtwelvecovhsmf(clazz, endpoint);
        }
    }

    /**
     * 生成服务
     *
     * @param param 可携带sign参数
     */
    public static <T extends RpcService> T createDefaultService(Context context, Class<T> clazz, Object param) {
        if (param != null) {
            String sign = new GsonBuilder().serializeNulls().create().toJson(param);

            // Both base URLs already end with a slash, so the sign segment is appended directly.
            return new RpcServiceFactory(context).hundredtwelvecovhsmf(clazz, getBaseUrl() + SIGN_PARAM + URLEncoder.encode(sign));
        } else {
            return new RpcServiceFactory(context).hundredtwelvecovhsmf(clazz, getBaseUrl());
        }
    }

}
