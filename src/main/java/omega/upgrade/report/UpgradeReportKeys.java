package omega.upgrade.report;

/**
 * Attribute keys for upgrade reports; values must match what the receiving side expects, so
 * renaming one breaks reporting.
 */
public interface UpgradeReportKeys {
    //任务 id
    String KEY_TASK_ID = "task_id";
    //版本 id
    String KEY_VERSION_ID = "version_id";
    //更新类型
    String KEY_UPDATE_TYPE = "update_type";
    //网络类型
    String KEY_NETWORK = "network";

    //下载方式
    String KEY_DOWNLOAD_TYPE = "download_type";

    //耗时
    String KEY_TIME_LONG = "time_long";

    //重试次数
    String KEY_RETRY_TIMES = "retry_times";

    //重试原因
    String KEY_RETRY_REASON = "retry_reason";

    //错误码
    String KEY_ERROR_CODE = "error_code";

    //错误原因
    String KEY_ERROR_REASON = "error_reason";

    //ip
    String KEY_IP = "ip";

    //运营商
    String KEY_OPERATOR = "operator";

    //apk 的 FileProvider authority 后缀
    String APK_FILE_PROVIDER_SUFFIX = ".mas.upgrade.fileProvider";

}
