/*
 * Builds the shared request parameter map and validates AddressParam objects before address
 * requests. The builder fills the caller's map in place with app, device, channel, time and
 * language fields. Each check method throws AddressException at its first failed rule, so callers
 * run a check before using the fields it covers.
 */
package com.sdk.address.util;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.util.SystemUtil;
import com.sdk.address.address.AddressException;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;

import java.util.HashMap;

public class AddressParamUtils {

    /**
     * Read once when the class is initialized and reused for every request, so a channel change
     * later in the process is not picked up.
     */
    public static String channelId = SystemUtil.getChannelId();

    /**
     * 构建通用参数，包括：
     * 版本号 appversion
     * 型号 model
     * 渠道号 channel
     * datatype 1
     * 当前时间戳 time，单位ms
     * 当前语言 lang
     *
     * @param context
     * @param paramsHashMap
     * @return
     */
    public static HashMap<String, Object> buildRequestParams(Context context, HashMap<String, Object> paramsHashMap) {
        // A null map is replaced by a new one; otherwise the caller's map itself is filled and
        // returned, and these fixed keys overwrite any entries with the same names.
        if (paramsHashMap == null) {
            paramsHashMap = new HashMap<>();
        }
        // Without a context, appversion and model are left out, but the remaining keys are still
        // set.
        if (context != null) {
            paramsHashMap.put("appversion", appinfo.AppInfoUtil.getAppVersion(context.getApplicationContext()));
            paramsHashMap.put("model", appinfo.AppInfoUtil.getModel(context.getApplicationContext()));
        }

        paramsHashMap.put("channel", channelId);
        paramsHashMap.put("datatype", 1);
        // Stamped again on each call.
        paramsHashMap.put("time", System.currentTimeMillis());
        paramsHashMap.put("lang", environment.AppEnvironment.getInstance().getLanguage());

        return paramsHashMap;
    }

    public static void emptyParamCheck(AddressParam param) {
    }

    /**
     * Throws only on a null param; no field is inspected.
     */
    public static void requireParam(AddressParam param) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
    }

    /**
     * 只验证非空, token,mapType等必须赋值的参数，不应使用此检查i
     *
     * @param param
     * @throws AddressException
     */
    public static void requireNonNullParam(AddressParam param) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
    }

    public static void checkTokenAndMapType(AddressParam param) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
        // An empty or null token string fails here, before mapType is looked at.
        if (TextUtils.isEmpty(param.getUserInfoCallback.getToken())) {
            throw new AddressException("AddressParam.token is null");
        }
        if (TextUtils.isEmpty(param.mapType)) {
            throw new AddressException("AddressParam.mapType is null");
        }
    }

    public static void checkAddressNameParams(AddressParam param, String addressName)
            throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
        if (TextUtils.isEmpty(param.getUserInfoCallback.getToken())) {
            throw new AddressException("AddressParam.token is null");
        }
        // Unlike checkTokenAndMapType, mapType is not required here; only the token and a
        // non-empty address name are.
        if (TextUtils.isEmpty(addressName)) {
            throw new AddressException("addressName is null");
        }
    }

    public static void checkHomeCompanyParams(AddressParam param, RpcPoi address)
            throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
        if (TextUtils.isEmpty(param.getUserInfoCallback.getToken())) {
            throw new AddressException("AddressParam.token is null");
        }
        if (TextUtils.isEmpty(param.mapType)) {
            throw new AddressException("AddressParam.mapType is null");
        }
        // 只允许家(3)或公司(4)
        if (param.addressType != 3 && param.addressType != 4) {
            throw new AddressException("AddressParam.addressType illegal" +
                    "(AddressParam.ADDRESS_TYPE_HOME or AddressParam.ADDRESS_TYPE_COMPANY)");
        }
        // The address is checked last, so a bad addressType is reported before a missing address.
        if (address == null) {
            throw new AddressException("Address is null");
        }
    }

    public static void checkRouteParams(AddressParam param) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
        // Route checks need no token, only both map types and a target address.
        if (TextUtils.isEmpty(param.sdkMapType)) {
            throw new AddressException("AddressParam.sdkMapType is null");
        }
        if (TextUtils.isEmpty(param.mapType)) {
            throw new AddressException("AddressParam.mapType is null");
        }
        if (param.targetAddress == null) {
            throw new AddressException("AddressParam.targetAddress is null");
        }
    }

    /**
     * 去掉不可打印的字符，只保留ASCII可打印字符
     *
     * @param str 待去除非法字符的字符串
     * @return 去除非法字符后的字符串
     */
    public static String stripNonPrintable(String str) {
        // str must not be null, since toCharArray on null throws NullPointerException.
        char[] cArr = str.toCharArray();
        char[] charBuff = new char[cArr.length];
        int nonPrintNum = 0;
        for (int i = 0; i < cArr.length; i++) {
            // Keeps codes 32 to 126 inclusive. nonPrintNum counts the kept chars and is also the
            // next write slot, so the buffer is compacted in one pass. Example: "a\tb~é" keeps 'a'
            // (97), drops tab (9), keeps 'b' and '~' (126), drops 'é' (233), giving "ab~".
            if (cArr[i] > 31 && cArr[i] < 127) {
                charBuff[nonPrintNum] = cArr[i];
                nonPrintNum++;
            }
        }
        return new String(charBuff, 0, nonPrintNum);
    }
}
