/*
 * Carries a route-search failure as a domain string, a numeric type and code, and a message;
 * domain and message default to empty strings, type and code to 0.
 */
package navi.model;

/**
 * 核心算路错误信息
 *
 */
public class RouteSearchError {
    public static final String ERROR_DOMAIN_CAR = "RouteSearchErrorDomainCar"; // Car算路
    public static final String ERROR_DOMAIN_WALK = "RouteSearchErrorDomainWalk"; //步行算路
    public static final String ERROR_DOMAIN_SCTX= "RouteSearchErrorDomainSCTX";
    public static final String ERROR_DOMAIN_YZX= "RouteSearchErrorDomainYZX";

    public static final int ERROR_TYPE_TENCENT = 1; // 腾讯接口
    public static final int ERROR_TYPE_DIDI = 2;
    public static final int ERROR_TYPE_NET_UNABLE = 3; // 网络不稳定
    public static final int ERROR_TYPE_NET_FAIL = 4; // 失败

    /**
     * These values go in the code field, while the ERROR_TYPE_* values go in type.
     */
    public static final int ERROR_CODE_PB_EMPTY = 99998;
    public static final int ERROR_CODE_PB_FAIL = 99999;
    public String domain = "";
    public int type;
    public int code;
    public String errorMessage = "";
}
