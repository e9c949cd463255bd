/*
 * Holds process-wide network settings in static fields and applies them to requests. init stores
 * the context, signing and online flags and, when signing is on with a non-empty src, registers
 * src and signVersion as common parameters. fillCommonParams later copies version, device and
 * registered common parameters into a request builder, so it relies on init having set appContext
 * first. processUrl swaps the part of a URL before its path for a prefix chosen by an optional
 * HostConfig, and dispatchResponse hands each response to every non-null registered
 * ResponseListener.
 */
package app.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.net.rpc.http.hundredtwelveuftipqrm_2;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import params.LocationCache;
import params.Param;

import utils.CollectionUtils;
import util.DeviceUtils;
import util.LogUtils;
import util.StringUtils;

public class NetConfig {

    public static final String KEY_COOKIE = "Cookie";

    /**
     * imei
     */
    public static final String KEY_IMEI = "imei";

    /**
     * 设备id
     */
    public static final String KEY_DEVICE_ID = "deviceId";

    public static final String SRC = "src";

    /**
     * 版本码
     */
    public static final String KEY_VERSION_CODE = "versionCode";

    /**
     * 版本名
     */
    public static final String KEY_VERSION_NAME = "versionName";

    /**
     * 生产商
     */
    public static final String KEY_MANUFACTURER = "manufacturer";

    /**
     * 型号
     */
    public static final String KEY_MODEL = "model";

    /**
     * 系统版本
     */
    public static final String KEY_SYSTEM_VERSION = "systemVersion";

    /**
     * 签名串需要用到的key
     */
    public static final String SIGN_PARAM = "SignParam=";

    public static final String SRC_VALUE_DEBUG = "101";

    public static final String SRC_VALUE_ONLINE = "2";

    public static final String SRC_VALUE_INSTALL_TOOL = "107";

    public static final String SIGN_VERSION = "signVersion";

    public static final String SIGN_VERSION_VALUE = "2.0";

    public static boolean allowRootCACheck = false;

    /**
     * When null, processUrl returns every URL unchanged and performs no host check.
     */
    public static HostConfig hostConfig;

    public static void setAllowRootCACheck(boolean allowRootCACheck) {
        NetConfig.allowRootCACheck = allowRootCACheck;
    }

    public static Context appContext;

    public static String src;

    public static boolean isNeedSign = false;

    public static boolean isOnline = false;

    /**
     * Created lazily by putCommonParam, which replaces an existing entry of the same name rather
     * than adding a second one.
     */
    public static CopyOnWriteArrayList<Param> commonParams;

    /**
     * Created on the first addResponseListener call; while null, dispatchResponse does nothing.
     */
    public static CopyOnWriteArrayList<ResponseListener> listeners;

    public static void setHostConfig(HostConfig hostConfig) {
        NetConfig.hostConfig = hostConfig;
    }

    /**
     * 初始化
     *
     * @param isNeedSign 是否需要签名
     * @param isOnline   是否是线上模式
     */
    public static void init(Context context, boolean isNeedSign, boolean isOnline, String src) {
        NetConfig.appContext = com.didi.dr.util.AppContextUtils.getAppContext(context);
        NetConfig.isNeedSign = isNeedSign;
        NetConfig.isOnline = isOnline;
        NetConfig.src = src;
        // With isNeedSign false nothing is registered, even with a src; calling init again
        // replaces these two entries instead of duplicating them.
        if (!TextUtils.isEmpty(src) && isNeedSign) {
            putCommonParam(SRC, src);
            putCommonParam(SIGN_VERSION, SIGN_VERSION_VALUE);
        }
    }

    /**
     * 替换实际host
     */
    public static String processUrl(String url) throws IOException {
        if (hostConfig == null) {
            return url;
        }

        // The full URL string, not just its host, is passed to isHostAllowed, and a rejection
        // throws before any parsing.
        if (!hostConfig.isHostAllowed(url)) {
            throw new IOException("Host config is not synced!");
        }

        try {
            URL u = new URL(url);
            String path = u.getPath();
            String replacedPrefix = hostConfig.getPathPrefix(path);
            if (TextUtils.isEmpty(replacedPrefix)) {
                return url;
            } else {
                return replacedPrefix + u.getFile();
            }
        } catch (Exception e) {
            // Malformed URLs and any exception from getPathPrefix reach callers as IOException.
            throw new IOException(e);
        }
    }

    /**
     * host及path前缀管理接口
     */
    public interface HostConfig {
        boolean isHostAllowed(String host);

        String getPathPrefix(String path);
    }

    /**
     * 添加网络返回监听器
     */
    public static void addResponseListener(ResponseListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * 分发网络返回数据
     *
     * @param response 网路返回数据
     * @param <T>      网络返回体
     */
    public static <T extends BaseResponse> void dispatchResponse(T response) {
        // Iteration runs over a snapshot of the copy-on-write list, so listeners added during
        // dispatch are not called for this response; null entries are skipped.
        if (listeners != null) {
            for (ResponseListener listener : listeners) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }
    }

    /**
     * 初始化builder
     */
    public static void fillCommonParams(hundredtwelveuftipqrm_2.hundredtwelvekahbzuery_2 builder) {

        if (builder == null) {
            return;
        }

        try {
            // Index 0 is used as the version name and index 1 as the code; any failure here, such
            // as a too-short array, skips both puts and is only logged.
            String[] result = com.didi.dr.util.AppInfoUtils.getVersionInfo(NetConfig.appContext);
            putParam(builder, KEY_VERSION_CODE, result[1]);
            putParam(builder, KEY_VERSION_NAME, result[0]);
        } catch (Exception e) {
            LogUtils.logError("initBuilder", Log.getStackTraceString(e));
        }

        // Each group has its own try block, so a failure such as an unreadable IMEI does not stop
        // the later parameters from being added.
        try {
            putParam(builder, KEY_IMEI, DeviceUtils.getImei(appContext));
        } catch (Exception e) {
            LogUtils.logError("initBuilder", Log.getStackTraceString(e));
        }

        // Inside this block one failure stops the remaining puts, so an error in getSystemVersion
        // also drops deviceId.
        try {
            putParam(builder, KEY_MANUFACTURER, Build.MANUFACTURER);
            putParam(builder, KEY_SYSTEM_VERSION, DeviceUtils.getSystemVersion());
            putParam(builder, KEY_DEVICE_ID, DeviceUtils.getDeviceId());
        } catch (Exception e) {
            LogUtils.logError("initBuilder", Log.getStackTraceString(e));
        }


        if (!CollectionUtils.isEmpty(commonParams)) {
            putParams(builder, commonParams);
        }
    }

    /**
     * 注册公参
     */
    public static void putCommonParam(@NonNull String name, @NonNull String value) {
        if (commonParams == null) {
            synchronized (NetConfig.class) {
                if (commonParams == null) {
                    commonParams = new CopyOnWriteArrayList<>();
                }
            }
        }

        Param oldParam = null;

        // Only the first non-null entry with a matching name is found and removed; the new entry
        // is then appended at the end of the list.
        Iterator<Param> iterator = commonParams.iterator();
        while (iterator.hasNext()) {
            Param temp = iterator.next();
            if (temp != null) {
                if (name.equals(temp.getName())) {
                    oldParam = temp;
                    break;
                }
            }
        }

        if (oldParam != null) {
            commonParams.remove(oldParam);
        }

        // The value goes through nullToEmpty, so a null value is stored as an empty string.
        commonParams.add(new LocationCache(name, StringUtils.nullToEmpty(value)));
    }

    /**
     * 设置参数
     */
    public static void putParam(hundredtwelveuftipqrm_2.hundredtwelvekahbzuery_2 builder, String name, String value) {
        // A null or empty name adds nothing to the builder; a null value is sent as an empty
        // string after formatParamValue.
        if (!TextUtils.isEmpty(name)) {
            builder.hundredtwelvecovhsmf(name, StringUtils.formatParamValue(StringUtils.nullToEmpty(value)));
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("name = ");
            sb.append(name);
        }
    }

    /**
     * 设置参数
     */
    public static void putParams(hundredtwelveuftipqrm_2.hundredtwelvekahbzuery_2 builder, List<Param> params) {
        if (!CollectionUtils.isEmpty(params)) {
            Iterator<Param> iterator = params.iterator();
            while (iterator.hasNext()) {
                Param temp = iterator.next();
                putParam(builder, temp.getName(), temp.getValue());
            }
        }
    }
}
