/*
 * Registers a callback with the BusinessApi singleton that supplies platform type, app id, pay
 * host and flavor; each getter recomputes its value on every call instead of capturing it at init.
 */
package driver.sdk.init

import annotation.ApiMarker
import android.app.Application
import common.AppContextHolder
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.DriverSession

object SdkBootstrap {

    /**
     * 初始化入口。
     */
    @ApiMarker
    @JvmStatic
    fun init(app: Application) {
        BusinessApi.getInstance().register(object : ApiConfig.Callback {
            override fun getPlatformType(): Int = 2
            override fun getAppId(): String = AppContextHolder.getAppId()
            override fun getPayHost(): String = AppEnvironment.getInstance().getPayHost()
            // Reads the current session's biz type on each call, so a biz type of 5 yields
            // "101-5-001".
            override fun getFlavor(): String = "101-${DriverSession.getCurrent().getBizType()}-001"
        })
    }
}
