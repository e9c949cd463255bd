/*
 * Builds and feeds package-download link trackers. createTrack configures a LinkUpdater for one
 * module. reportTrack and reportResult then send indicators through it, and each adds the current
 * download environment under "o_xenv". buildExtraParams makes the same environment map, plus the
 * package type when one is given.
 */
package app.download.track

import android.text.TextUtils
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.core.DownloadMgr
import tracker.LinkUpdater
import trackerconfig.TrackerConfig

/**
 * PackageTracker - 包下载功能专属追踪类
 */
internal object PackageTracker {

    /**
     * 构建埋点公共参数
     */
    fun buildExtraParams(pkgType: String?): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        if (!TextUtils.isEmpty(pkgType)) {
            // The !! holds because isEmpty has just ruled out null; an empty type is left out of
            // the map.
            params["o_pkgtype"] = pkgType!!
        }
        params["o_xenv"] = DownloadMgr.getConfig().getEnv()
        return params
    }

    /**
     * 上报包下载指标
     */
    fun reportTrack(
        track: LinkUpdater,
        indicator: EngineItem.CommonIndicator
    ) {
        val extraParams: Map<String, Any> = HashMap<String, Any>().apply {
            // The environment is read from DownloadMgr on every call, not cached.
            put("o_xenv", DownloadMgr.getConfig().getEnv())
        }
        track.trackIndicator(indicator, extraParams)
    }

    /**
     * 上报包下载指标 - 结果
     * 上报下载结果指标
     */
    fun reportResult(
        track: LinkUpdater,
        indicator: EngineItem.CommonIndicator,
        success: Boolean,
        errorMsg: String = "",
        errorCode: Int = 0
    ) {
        val extraParams: Map<String, Any> = HashMap<String, Any>().apply {
            put("o_xenv", DownloadMgr.getConfig().getEnv())
        }
        // For success calls, the default empty message and code 0 are passed through as they are.
        track.trackIndicatorResult(indicator,   success,   errorMsg,   errorCode, extraParams)
    }

    fun createTrack(
        moduleName: String? = null,
        moduleVersion: String? = null,
        resource: String? = null
    ): LinkUpdater {
        val builder = TrackerConfig()
        builder.sdkType = "Offline"//离线包产品线
        builder.sdkVersion = "1.9.4"//离线包版本号
        // Null or empty module fields are skipped, so the config keeps its own values for them.
        if (!TextUtils.isEmpty(moduleName))
        {
            builder.moduleName = moduleName
        }
        if (!TextUtils.isEmpty(moduleVersion))
        {
            builder.moduleVersion = moduleVersion//模块版本号
        }
        if (!TextUtils.isEmpty(resource))
        {
            builder.pageUrl = resource
        }

        val tracker : LinkUpdater = LinkUpdater(builder)
        return tracker
    }

}
