/*
 * Reports clicks and card switches on the screenshot-share panel to AnalyticsTracker, with one
 * fixed event name per action. Each method puts the page into a single-entry map under the key
 * page and sends it with that event, and a null page is stored as is.
 */
package share

import com.didi.sdk.business.api.AnalyticsTracker
import marker.ApiMarker

/**
 * 截屏分享埋点
 */
class ShareTracker {
    companion object {

        /**
         * 取消按钮点击
         */
        @ApiMarker
        @JvmStatic
        fun trackCancel(page: String?) {
            // The map type allows null keys and values, so a null page needs no check before it is
            // stored.
            val param = HashMap<String?, Any?>()
            param["page"] = page
            AnalyticsTracker.getInstance()
                .trackEvent("kf_screenshot_share_cancel_ck", param)
        }

        /**
         * 分享到好友-微信按钮点击
         */
        @ApiMarker
        @JvmStatic
        fun trackWechat(page: String?) {
            val param = HashMap<String?, Any?>()
            param["page"] = page
            AnalyticsTracker.getInstance()
                .trackEvent("kf_screenshot_share_wechat_ck", param)
        }

        /**
         * 图片卡片切换
         */
        @ApiMarker
        @JvmStatic
        fun trackCardSwitch(page: String?) {
            // Unlike the other three events, this one records a card switch rather than a button
            // click.
            val param = HashMap<String?, Any?>()
            param["page"] = page
            AnalyticsTracker.getInstance()
                .trackEvent("kf_screenshot_share_card_sw", param)
        }

        /**
         * 分享到朋友圈按钮点击
         */
        @ApiMarker
        @JvmStatic
        fun trackMoment(page: String?) {
            val param = HashMap<String?, Any?>()
            param["page"] = page
            AnalyticsTracker.getInstance()
                .trackEvent("kf_screenshot_share_moment_ck", param)
        }
    }
}
