/*
 * Holds base URLs of the common-address and POI services as constants; getCommonHost exposes the
 * common-address one.
 */
package com.sdk.address.util;

public class AddressHosts {

    /**
     * 常用地址服务
     */
    public static final String COMMON_HOST = "https://common.service.example";

    /**
     * 常规poi服务
     */
    public static final String POI_HOST = "https://poi.map.service.example";

    public static String getCommonHost() {
        return COMMON_HOST;
    }
}
