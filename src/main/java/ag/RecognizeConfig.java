/*
 * Holds static settings for face recognition, including status codes, required permissions, label
 * texts, service hosts, source-page ids and recognition plan ids. It also keeps a mutable liveness
 * file path. isColorfulPlan tells whether a plan id selects colourful-light liveness.
 */
package ag;

import android.Manifest;

/**
 * @description : 人脸识别的配置文件
 */

public class RecognizeConfig {
    /**
     * Unlike the plan and status ids below, this value and the detect status codes are not final,
     * so code can change them at runtime.
     */
    public static int ACTION_SKIP_TIME = 75;
    // #####人脸识别的状态码#######
    public static int DETECT_STATUS_MIRROR = 0; //视频镜像失败
    public static int DETECT_STATUS_ACTION = 1; //动作验证失败
    public static int DETECT_STATUS_TIMEOUT = 2; //超时

    // 人脸识别所需权限
    public static final String PERMISSIONS_FACE[] = {
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CAMERA,
    };

    // ###############标签定义################
    public static String GLOBAL_SYSTEM_EXCEPTION_TAG = "系统异常";
    /**
     * These labels are also non-final, so comparisons against them see whatever value was last
     * assigned.
     */
    public static String GLOBAL_WHITE_LIST_TAG = "白名单";
    public static String GLOBAL_FAILED_OVER_TIMES_TAG = "失败次数过多";

    // ##################全局配置##################
    public static String GLOBAL_SUB_MESSAGE_KEY = "globalSubMessage";

    // ################域名配置###############
    public static final String HOST_XJP = "https://api-sgp.megvii.com";
    public static final String HOST_YINNI = "https://api-idn.megvii.com";

    //来源页面
    public static final int FROM_GUIDE_PAGE = 1;
    public static final int FROM_DETECT_PAGE = 2;
    public static final int FROM_FPP_PAGE = 3;

    /** 普通方案 */
    public static final int RECOGNIZE_PLAN_NORMAL = 1;
    /** 旧版动作活体方案 */
    public static final int RECOGNIZE_PLAN_LIVENESS = 2;
    /** 新版动作活体方案 */
    public static final int RECOGNIZE_PLAN_LIVENESS_V2 = 5;
    /** FPP活体方案 */
    public static final int RECOGNIZE_PLAN_FPP = 6;
    /** FPP活体方案(支持降级) */
    public static final int RECOGNIZE_PLAN_FPP_DEGRADE = 7;
    /** 彩光活体 */
    public static final int ALIVE_BIO_COLORFUL = 4;
    /** 动态支持彩光活体 */
    public static final int RECOGNIZE_PLAN_LIVENESS_COLORFUL = 10;

    /** 状态：进行中 */
    public static final int STATUS_UNDERWAY = 2;
    /** 状态：失败 */
    public static final int STATUS_FAIL = 3;
    /** 限制 */
    public static final int STATUS_FAIL_LIMIT = 4;


    /**
     * Static and non-final, so one value is shared across the process and the last writer wins; it
     * stays null until it is set.
     */
    public static String livenessFilePath;


    /**
     * Both ids count: for example, 4 (ALIVE_BIO_COLORFUL) and 10 return true, while 5, the newer
     * action liveness plan, returns false.
     */
    public static boolean isColorfulPlan(int plan) {
        return ALIVE_BIO_COLORFUL == plan || RECOGNIZE_PLAN_LIVENESS_COLORFUL == plan;
    }
}
