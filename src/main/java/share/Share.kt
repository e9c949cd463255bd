/*
 * Builds share requests and hands them to ShareDispatcher, which shows whichever panel ShareConfig
 * currently holds. That panel is shared global state: the default is installed when the object
 * first loads, and shareScreenshot swaps in the screenshot panel only for its own dispatch before
 * restoring the default. Mini-app sharing fills a ShareInfo for exactly one platform. One-key
 * sharing bypasses the dispatcher and goes straight to ShareLauncher.
 */
package share

import androidx.fragment.app.FragmentActivity
import callback.ShareCallbacks as ShareCallback
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.ShareDispatcher
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.business.api.AnalyticsTracker
import com.didi.sdk.foundation.share.view.DefaultSharePanel
import com.didi.sdk.foundation.share.view.ScreenshotSharePanel
import marker.ApiExtension
import marker.ApiMarker
import org.json.JSONObject
import share.wechat.ShareLauncher

/**
 * 分享入口
 */
object Share {

    /**
     * Runs once, on first access to Share, so the default panel is in place before any share
     * method dispatches.
     */
    init {
        // 注册默认分享面板
        ShareConfig.getInstance()
            .setSharePanel(DefaultSharePanel())
    }

    /**
     * 小程序分享
     */
    @ApiMarker
    @JvmStatic
    fun shareMiniApp(
        activity: FragmentActivity?,
        title: String?,
        content: String?,
        url: String?,
        imageUrl: String?,
        extra: JSONObject?,
        platform: SharePlatform,
        callback: ShareCallback.CompleteCallback?
    ) {
        val platforms: MutableList<SharePlatform> = ArrayList()
        platforms.add(platform)
        val shareInfo = ShareInfo()
        shareInfo.title = title
        shareInfo.content = content
        shareInfo.url = url
        shareInfo.imageUrl = imageUrl
        shareInfo.platforms = platforms
        // Without extra, no mini-app fields or miniApp type are set, and the request is dispatched
        // as a plain share of the given fields.
        if (extra != null) {
            val extraMap = HashMap<String, String>()
            shareInfo.extra = extraMap
            extraMap["appId"] = extra.optString("appId")
            extraMap["path"] = extra.optString("path")
            extraMap["miniprogramType"] = extra.optString("miniprogramType")
            shareInfo.type = "miniApp"
        }
        ShareDispatcher.share(activity, shareInfo, null, callback, null)
    }

    /**
     * 截屏分享，分享时临时切换为截屏分享面板
     */
    @ApiMarker
    @JvmStatic
    fun shareScreenshot(activity: FragmentActivity?, shareInfo: ShareInfo) {
        val aiTracker = AnalyticsTracker.getInstance()
        val pageName = aiTracker.getPageName(activity)
        val extra = HashMap<String, String>()
        // Leaves page unset when the tracker has no page name for this activity.
        if (pageName != null) extra["page"] = pageName
        // This replaces any extra map the caller already set on shareInfo.
        shareInfo.extra = extra

        // The panel is set before dispatch and reset right after, because ShareConfig keeps one
        // panel that every later share would otherwise reuse.
        ShareConfig.getInstance()
            .setSharePanel(ScreenshotSharePanel())

        ShareDispatcher.share(activity, shareInfo, null, null, null)

        ShareConfig.getInstance()
            .setSharePanel(DefaultSharePanel())
    }

    /**
     * 调起一键分享
     * @param activity 调用页面
     * @param oneKeyShareInfo 分享内容
     * @param callback 回调
     */
    @ApiMarker
    @ApiExtension
    @JvmStatic
    @JvmOverloads
    fun shareWithCallback(
        activity: FragmentActivity,
        oneKeyShareInfo: OneKeyShareInfo,
        callback: ShareCallback.CompleteCallback? = null
    ) {
        // The callback defaults to null; JvmOverloads also gives Java callers a two-argument
        // version.
        ShareLauncher.show(activity, oneKeyShareInfo, callback)
    }
}
