package eb

/**
 * 线上版本
 */
const val VERSION = 202206

/**
 * webView加载api checkfilter
 */
const val WHITE_CHECKER = "whiteChecker"

/**
 * webView工厂类
 */
const val WEB_ASSEMBLER = "webAssembler"

/**
 * webView交互逻辑类
 */
const val WEB_DELEGATE = "webDelegate"

/**
 * 未找到js模块Error
 */
const val ERROR_CODE_NO_MODULE = "403"

/**
 * 回调异常Error
 */
const val ERROR_CODE_CALLBACK = "402"

/**
 * 参数非法Error
 */
const val ERROR_CODE_INVALID_ARGUMENTS = "401"

/**
 * 接口未实现Error
 */
const val ERROR_CODE_NO_INTERFACE = "400"

/**
 * traceId长度
 */
const val TRACE_ID_LENGTH = 11

/**
 * cdn修复 请求header
 */
const val FUSION_HEADER_KEY = "fusion_source"

/**
 * cdn修复 请求header 来自cache
 */
const val FUSION_HEADER_SOURCE_CACHE = "cache"

/**
 * cdn修复 请求header 来自offline
 */
const val FUSION_HEADER_SOURCE_OFFLINE = "offline"

/**
 * cdn修复 请求header 来自net
 */
const val FUSION_HEADER_SOURCE_NET = "net"

/**
 * cdn修复 接口白名单校验
 */
const val FUSION_HEADER_ACCESS_ORIGIN = "Access-Control-Allow-Origin"

/**
 * fusion Offline event 全部
 */
const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER = "fusion_offline_event"

/**
 * fusion Offline event key
 */
const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"

/**
 * fusion Offline default event key
 */
const val FUSION_OFFLINE_DEF_EVENT = "0"

/**
 * fusion Offline 通知beauty下载离线包
 */
const val FUSION_OFFLINE_DOWNLOAD_EVENT = "1"

/**
 * fusion Offline 下载msg
 */
const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 10023

/**
 * 脱敏上报事件
 */
const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"

/**
 * 脱敏参数来源 url地址
 */
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM = "from"

/**
 * 脱敏参数来源 url地址
 */
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 1

/**
 * 脱敏参数来源 链接地址
 */
const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH = "path"

/**
 * 脱敏参数来源 链接地址 包含的参数
 */
const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"


/**
 * ua 值 app/FusionKit/插件version
 */
const val FUSION_UA = "FusionKit/2.0.0"

/**
 * 手动js protocol 图片连接 敏感词替换
 */
const val FUSION_URL_SENSITIVE_PARAM = "fusion_url_sensitive_param"

/**
 * 手动js protocol 图片连接 敏感词替换 key
 */
const val FUSION_URL_SENSITIVE_KRY = "param_key"

/**
 * 手动js protocol 图片连接 敏感词替换 value
 */
const val FUSION_URL_SENSITIVE_VALUE = "param_value"

/**
 * webView学习sdk 性能上报
 */
const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"

/**
 * lose 日志前缀
 */
const val PRELOAD_TAG = "[PreLoadBackground]"

/**
 * debug开关key
 */
const val DEBUG_MONITOR_ENABLE = "webview_debug_monitor_enable"

/**
 * Fill the eight %s slots in order: load time, behavior id, launch, net, brand, async, login,
 * prior start. Load time is inserted unquoted.
 */
const val UPLOAD_JS = "javascript:(function () { \n" +
        "                             window.FKMetrics={}; \n" +
        "                              window.FKMetrics.webviewLoadTime = %s;\n" +
        "                               window.FKMetrics.behavior_id='%s'; \n" +
        "                               window.FKMetrics.launch_state='%s'; \n" +
        "                               window.FKMetrics.net_state='%s'; \n" +
        "                               window.FKMetrics.brand='%s'; \n" +
        "                               window.FKMetrics.async_load='%s'; \n" +
        "                               window.FKMetrics.login_state='%s'; \n" +
        "                               window.FKMetrics.prior_start_web='%s'; \n" +
        "                              })();"

/**
 *  ENTRY
 */
const val ENTRY_COUNT = 2 //2个文件

/**
 *  metaData索引
 */
const val ENTRY_METADATA = 0

/**
 * 内容索引
 */
const val ENTRY_BODY = 1

/**
 * 缓存类型
 */
/**
 * 离线缓存
 */
const val OFFLINE = 1
/**
 * 磁盘缓存
 */
const val DISK = 2
/**
 * 网络缓存
 */
const val HTTP = 3
/**
 * 系统缓存
 */
const val SYSTEM = 4
/**
 * 缓存
 */
const val ACTIVE = 5

/**
 * 设置占用最大容量的10%
 */
const val MAX_SIZE_MULTIPLIER = 0.1f

/**
 * 低内存时占用最大容量的比例
 */
const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0.0f

/**
 * 设置缓存目录
 */
const val HYBRID_DIR = "fusioncache"

/**
 * 本地缓存路径最大150MB
 */
const val MAX_DIR_LEN_M = 150
