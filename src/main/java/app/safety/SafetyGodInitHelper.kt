/*
 * Configures the SafetyEntry library with a style code, live location callbacks and a service URL.
 * It then attaches a message listener and sets the camera-permission tip text. The style chosen at
 * the start drives both the config call and which tip string is used. init therefore needs a
 * Context that can resolve both string resources.
 */
package app.safety

import annotations.ApiMarker
import android.content.Context
import app.common2.AppContextHolder
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.api.PageNameProvider
import com.peltelin.driver.R
import config.MessageListener
import config.SafetyConfig
import org.json.JSONObject
import safety.card.SafetyEntry

/**
 * 安小狗 初始化
 */
object SafetyGodInitHelper {
    private const val TAG = "SafetyGodInitHelper"
    private const val URL = "https://security.service.example"

    @ApiMarker
    @JvmStatic
    fun init(context: Context) {
        // Style is 1 in the driver package and 4 otherwise; the same value later picks the camera
        // tip, so style 1 selects the kf string and 4 the hh string.
        val style = if (AppContextHolder.isDriverPackage()) {
            1
        } else {
            4
        }

        AppLog.getLogger().info(TAG, "style is:$style")

        SafetyEntry.initWithConfig(context,
                object : SafetyConfig {
                    // Latitude and longitude are read from LocationProvider on each call rather
                    // than captured at init, so the library gets the position current when it
                    // asks.
                    override fun getLat(): Double {
                        //纬度
                        return LocationProvider.getInstance().getLatitude()
                    }

                    override fun getLng(): Double {
                        //经度
                        return LocationProvider.getInstance().getLongitude()
                    }

                    override fun getToken(): String {
                        return ""
                    }
                }, URL, style
        )
        // JSON messages are ignored; only URL messages have an effect, setting that URL as the
        // page name for the init context.
        SafetyEntry.setMessageListener(object : MessageListener {
            override fun onJsonMessage(jsonObject: JSONObject) {}
            override fun onUrl(url: String) {
                PageNameProvider.getInstance().setPageName(context, url)
            }
        })
        SafetyEntry.setCameraPermissionTips(if (style == 1) context.getString(R.string.kf_camera_permission_tips_window_content) else context.getString(R.string.hh_camera_permission_tips_window_content))
    }
}
