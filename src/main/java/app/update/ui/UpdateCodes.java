package app.update.ui;

/**
 * 升级相关错误码
 */
public final class UpdateCodes {
    /**
     * 获取本地apk文件名失败
     */
    public static final int ERROR_GET_LOCAL_APK_FILE_NAME = -1;

    /**
     * 获取本地apk md5失败
     */
    public static final int ERROR_GET_LOCAL_APK_MD5 = -2;

    /**
     * 请求APK升级信息失败
     */
    public static final int ERROR_REQUEST_APK_UPGRADE_MSG = -3;

    /**
     * APK升级信息响应失败
     */
    public static final int ERROR_RESPONSE_APK_UPGRADE_MSG = -4;

    /**
     * 下载apk时出错
     */
    public static final int ERROR_DOWNLOAD_APK_ERROR = -5;

    /**
     * 停止下载apk
     */
    public static final int ERROR_DOWNLOAD_APK_STOP = -6;

    /**
     * 本地apk文件被删除
     */
    public static final int ERROR_DOWNLOAD_APK_DELETE = -7;

    /**
     * 升级响应错误
     */
    public static final int ERROR_RESPONSE_APK_UPGRADE_ERROR = -8;

    /**
     * 空间不足
     */
    public static final int ERROR_OTA_NO_ENOUGH_SPACE = -9;

    /**
     * OTA JNI 调用出错
     */
    public static final int ERROR_OTA_JNI = -10;

    /**
     * 检查升级开始加载
     */
    public static final int MSG_CHECK_LOADING_BEGIN = 1;

    /**
     * 检查升级加载结束
     */
    public static final int MSG_CHECK_LOADING_END = 2;

    /**
     * 开始下载apk
     */
    public static final int MSG_DOWNLOAD_APK_BEGIN = 3;

    /**
     * apk下载进度
     */
    public static final int MSG_DOWNLOAD_APK_DOING = 4;

    /**
     * apk下载结束
     */
    public static final int MSG_DOWNLOAD_APK_END = 5;

}
