/*
 * Configures WatermarkSdk with a provider that answers its queries about the app, driver, user,
 * location and containers, and passes release straight through to the same SDK. Apart from the
 * captured application and the two constants, each getter reads its singleton again on every call,
 * so answers reflect current values rather than those at init time.
 */
package driver.watermark

import sdkmarkers.SdkApiMarker
import android.app.Application
import watermarkprovider.WatermarkConfigProvider
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import com.didi.sdk.foundation.passport.PassportManager
import watermarksdk.WatermarkSdk

object WatermarkInitializer {

    /**
     * Both constants reach the SDK unchanged through getApolloKey and getApiUrl below.
     */
    const val APOLLO_KEY = "driver_watermark_enable"
    const val API_URL = "https://guard.platform.example/api/driver/watermark/getImage"


    @SdkApiMarker
    @JvmStatic
    fun init(application: Application) {
        WatermarkSdk.init(object : WatermarkConfigProvider {
            override fun getApplication(): Application = application

            // Falls back to 2 when the platform type is missing or not a number.
            override fun getPlatformType(): Int {
                return AppInfo.instance().platformType?.toIntOrNull() ?: 2
            }

            override fun getCityId(): String? {
                return LocationProvider.instance().cityId
            }

            override fun getToken(): String? {
                return DriverInfo.instance().token
            }

            override fun getAppVersion(): String {
                return AppInfo.instance().versionName
            }

            override fun getDriverId(): String? {
                return UserInfo.instance().uid
            }

            // Always null, not an empty map, so no extra parameters are supplied.
            override fun getExtraParams(): java.util.HashMap<kotlin.String, kotlin.Any>? {
                return null
            }

            override fun getApiUrl(): String {
                return API_URL
            }

            override fun getApolloKey(): String {
                return APOLLO_KEY
            }

            override fun getContainerName(container: Any): String {
                // A HybridContainer is named by its model's url, or an empty string when the model
                // or url is null; any other object gets its runtime class's simple name, so an
                // ImageView yields "ImageView".
                return when (container) {
                    is HybridContainer -> {
                        container.hybridModel?.url ?: ""
                    }
                    else -> {
                        container.javaClass.simpleName
                    }
                }
            }

            // Takes the uid from PassportManager, a separate source from the UserInfo uid that
            // getDriverId returns.
            override fun getUserId(): String? {
                return PassportManager.instance().uid
            }
        })
    }

    @SdkApiMarker
    @JvmStatic
    fun release() {
        WatermarkSdk.release()
    }
}
