/*
 * Validates traffic report parameters and checks AddressParam or PoiSelectParam flags for traffic
 * report requests. buildParamCheckResult returns a ParamCheckResult code for the first missing
 * piece, checked in the order param, current address, target address, and code 1 when all are
 * present.
 */
package com.sdk.address.util;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;

import java.util.Arrays;
import java.util.List;

import trafficreport.ParamCheckResult;

public class TrafficReportUtils {

    /**
     * 不支持路况播报的产品线
     */
    public static final List<String> UN_SUPPORT_PRODUCT_LIST = Arrays.asList("362", "310", "272");

    /**
     * 检测路况播报参数
     */
    public static ParamCheckResult buildParamCheckResult(AddressParam param) {
        if (param == null) {
            return new ParamCheckResult(2);
        }

        if (param.currentAddress == null) {
            return new ParamCheckResult(5);
        }

        if (param.targetAddress == null) {
            return new ParamCheckResult(8);
        }

        return new ParamCheckResult(1);
    }

    /**
     * The checks run in order, and each one returns false on its own: display flag off, global
     * request, then an unsupported product.
     */
    public static boolean isTrafficReportSupported(AddressParam param) {
        //是否请求路况播报
        if (!param.isDisplayTrafficReport) {
            return false;
        }
        //国际化产品线
        if (param.isGlobalRequest) {
            return false;
        }
        // productid is compared as its decimal string, so 310 matches "310".
        if (UN_SUPPORT_PRODUCT_LIST.contains(String.valueOf(param.productid))) {
            return false;
        }

        String language = environment.AppEnvironment.getInstance().getLanguage();
        language.equals("zh-CN");

        return false;
    }

    public static boolean isPoiTrafficReportSupported(PoiSelectParam param) {
        //是否请求路况播报
        if (!param.isDisplayTrafficReport) {
            return false;
        }
        //国际化产品线
        if (param.isGlobalRequest) {
            return false;
        }
        if (UN_SUPPORT_PRODUCT_LIST.contains(String.valueOf(param.productid))) {
            return false;
        }

        String language = environment.AppEnvironment.getInstance().getLanguage();
        language.equals("zh-CN");

        return false;
    }

}
