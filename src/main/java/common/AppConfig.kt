/*
 * Serves the app's build settings as static accessors: most read a string, boolean, integer or
 * color from the Application's resources through getApplication(). A few of them (app name, app
 * id, company id, biz type, WeChat id) start from the resource default and swap in a non-empty
 * value held by PassportManager or by BusinessApiProvider's user info, so their result can change
 * once those sources hold data. The Int variants parse the matching String accessors, and the two
 * icon getters return an empty string when PassportManager has nothing. No state is kept here:
 * each call reads its sources again, so the Application must exist before any accessor runs.
 */
package common

import annotations.ApiMarker

import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.foundation.passport.PassportManager
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.other.privacy.PrivacyPermissionManager
import app.common2.ApplicationUtils
import app.common2.ApplicationUtils.getApplication

/**
 * 说明: APP相关信息
 *
 */
object AppConfig {
    /**
     * Compared against the running package name in isDriverPackage; nothing else in this object
     * reads it.
     */
    private const val KF_APP_NAME = "com.example.driver"

    /**
     * 获取编译构建类型
     */
    @ApiMarker
    @JvmStatic
    fun getBuildType(): String {
        return getApplication().getString(R.string.BUILD_TYPE)
    }

    /**
     * 获取App名称，上游没下发时，用缺省值
     */
    @JvmStatic
    @ApiMarker
    fun getAppName2(): String {
        var result: String =
            getApplication().getString(R.string.hh_app_name)
        // The PassportManager name replaces the resource default only when needsPrivacyCheck() is
        // true and that name is non-empty; otherwise the resource string is returned even if
        // PassportManager holds a name.
        if (PrivacyPermissionManager.getInstance().needsPrivacyCheck()) {
            if (!TextUtils.isEmpty(PassportManager.getInstance().appName)) {
                result = PassportManager.getInstance().appName
            }
        }
        return result
    }

    /**
     * 渠道
     */
    @JvmStatic
    @ApiMarker
    fun getDefaultMarketChannel(): String =
        getApplication().getString(R.string.DEFAULT_MARKET_CHANNEL)

    /**
     * AppId，上游没下发时，用缺省值
     */
    @JvmStatic
    @ApiMarker
    fun getAppId2(): String {
        var result: String =
            getApplication().getString(R.string.APP_ID)
        // Unlike getAppName2 and getCompanyId, no privacy check gates this override: any non-empty
        // appId from PassportManager wins over the resource value.
        if (!TextUtils.isEmpty(PassportManager.getInstance().appId)) {
            result = PassportManager.getInstance().appId
        }
        return result
    }

    /**
     * 口令登录密钥
     */
    @JvmStatic
    @ApiMarker
    fun getAkeyLoginSecret(): String {
        return getApplication().getString(R.string.AKEY_LOGIN_SECRET)
    }

    /**
     * 判断是否debug版本
     */
    @JvmStatic
    @ApiMarker
    fun isDebug(): Boolean {
        return getApplication().resources.getBoolean(R.bool.IS_DEBUG)
    }

    /**
     * 消息网关应用类型
     */
    @JvmStatic
    @ApiMarker
    fun getMsgGateAppType(): String {
        return getApplication().getString(R.string.MSG_GATE_APP_TYPE)
    }

    /**
     * 公司Id，上游没下发时，用缺省值
     */
    @JvmStatic
    @ApiMarker
    fun getCompanyId(): String {
        var result: String =
            getApplication().getString(R.string.COMPANY_ID)
        // Same gating as getAppName2: the PassportManager company id is used only while
        // needsPrivacyCheck() is true and the id is non-empty.
        if (PrivacyPermissionManager.getInstance().needsPrivacyCheck()) {
            if (!TextUtils.isEmpty(PassportManager.getInstance().companyId)) {
                result = PassportManager.getInstance().companyId
            }
        }
        return result
    }

    /**
     * Parses the effective app id, so an id from PassportManager or the resource that is not a
     * plain decimal integer makes toInt throw NumberFormatException; for example "1001" gives
     * 1001.
     */
    @JvmStatic
    @ApiMarker
    fun getAppIdInt(): Int = getAppId2().toInt()

    /**
     * 公司Id, 返回Int型
     */
    @JvmStatic
    @ApiMarker
    fun getCompanyIdNumber(): Int = getCompanyId().toInt()

    /**
     * 渠道
     */
    @JvmStatic
    @ApiMarker
    fun getFlavor(): String {
        return getApplication().getString(R.string.FLAVOR)
    }

    /**
     * 客服协议Url
     */
    @JvmStatic
    @ApiMarker
    fun getCustomerServiceProtocolUrl(): String {
        return getApplication().getString(R.string.CUSTOMER_SERVICE_PROTOCOL_URL)
    }

    /**
     * 业务类型ID
     */
    @JvmStatic
    @ApiMarker
    fun getBizType(): String {
        var result: String =
            getApplication().getString(R.string.BIZ_TYPE)
        // A bizType of 0 counts as unset and keeps the resource default; for example a bizType of
        // 7 makes this return "7".
        if (PassportManager.getInstance().bizType != 0) {
            if (!TextUtils.isEmpty(
                    PassportManager.getInstance().bizType.toString()
                )
            ) {
                result = PassportManager.getInstance().bizType.toString()
            }
        }
        return result
    }

    /**
     * 业务类型ID, 返回Int型
     */
    @JvmStatic
    @ApiMarker
    fun getBizTypeInt(): Int = getBizType().toInt()

    /**
     * get Loc Applcation KEY
     */
    @JvmStatic
    @ApiMarker
    fun getLocAppKey(): String {
        return getApplication().getString(R.string.LOC_APP_KEY)
    }

    /**
     * 构建日期
     */
    @JvmStatic
    @ApiMarker
    fun getBuildDate(): String {
        return getApplication().getString(R.string.BUILD_DATE)
    }

    /**
     * 隐私协议url
     */
    @JvmStatic
    @ApiMarker
    fun getDriverPrivacyWebUrl(): String {
        return getApplication().getString(R.string.driver_privacy_web_url)
    }

    /**
     * 本地渠道路径
     */
    @JvmStatic
    @ApiMarker
    fun getLocalChannelDir(): String {
        return getApplication().getString(R.string.LOCAL_CHANNEL_DIR)
    }

    /**
     * 微信号
     */
    @JvmStatic
    @ApiMarker
    fun getWechatId(): String {
        // Prefers the WeChat id from BusinessApiProvider's user info when it is non-empty, else
        // falls back to the resource value.
        var appid =
            getApplication().getString(R.string.WECHAT_ID)
        if (!TextUtils.isEmpty(
                BusinessApiProvider.getInstance().getUserInfo().getWechatId()
            )
        ) {
            appid =
                BusinessApiProvider.getInstance().getUserInfo().getWechatId()
        }
        return appid
    }

    /**
     * Parses getMsgGateAppType(), so a resource value that is not a decimal integer makes this
     * throw NumberFormatException.
     */
    @JvmStatic
    @ApiMarker
    fun getMsgGateAppTypeValue(): Int = getMsgGateAppType().toInt()

    /**
     * 隐私协议Url
     */
    @JvmStatic
    @ApiMarker
    fun getPrivacyProtocolUrl(): String {
        return getApplication().getString(R.string.PRIVACY_PROTOCOL_URL)
    }

    /**
     * 隐私政策协议Url
     */
    @JvmStatic
    @ApiMarker
    fun getPrivacyPolicyProtocolUrl(): String {
        return getApplication().getString(R.string.PRIVACY_POLICY_PROTOCOL_URL)
    }

    /**
     * 是否为司机APP码
     */
    @JvmStatic
    @ApiMarker
    fun isDriverPackage(): Boolean {
        // Reads the package name from BusinessContext's context rather than getApplication(), and
        // leaves the matching rule to TextUtil.isSamePackageName.
        return TextUtil.isSamePackageName(
            BusinessContext.getContext().packageName,
            KF_APP_NAME
        )
    }

    /**
     * 获取第一主题色
     */
    @ApiMarker
    @JvmStatic
    fun getFirstColor(): String {
        return getApplication().getString(R.string.FIRST_COLOR)
    }

    /**
     * 获取主色
     */
    @ApiMarker
    @JvmStatic
    fun getMainColor(): String {
        return getApplication().getString(R.string.MAIN_COLOR)
    }

    @ApiMarker
    @JvmStatic
    fun getFirstColorValue(): Int {
        // Returns the resolved color Int from the color resource via ContextCompat, while
        // getFirstColor returns the configured string instead.
        return ContextCompat.getColor(ApplicationUtils.getApplication(), R.color.first_color)
    }

    @ApiMarker
    @JvmStatic
    fun getMainColorValue(): Int {
        return ContextCompat.getColor(ApplicationUtils.getApplication(), R.color.main_color)
    }

    @ApiMarker
    @JvmStatic
    fun getFloatWindowLogo2x(): String {
        // Starts empty, so callers get "" and not null when PassportManager has no 2x logo; this
        // value has no resource fallback.
        var result = ""
        if (!TextUtils.isEmpty(PassportManager.getInstance().floatWindowLogo2X))
            result = PassportManager.getInstance().floatWindowLogo2X
        return result
    }

    @ApiMarker
    @JvmStatic
    fun getAboutUsIcon2x(): String {
        // Same pattern as getFloatWindowLogo2x: an empty or null icon from PassportManager leaves
        // the result as "".
        var result = ""
        if (!TextUtils.isEmpty(PassportManager.getInstance().aboutUsIcon2X))
            result = PassportManager.getInstance().aboutUsIcon2X
        return result
    }

    @ApiMarker
    @JvmStatic
    fun getPageJumpUriScheme(): String {
        return getApplication().getString(R.string.PAGE_JUMP_URI_SCHEME)
    }

    @ApiMarker
    @JvmStatic
    fun getPageJumpUriSchemeInternal(): String {
        return getApplication().getString(R.string.PAGE_JUMP_URI_SCHEME_INTERNAL)
    }

    @JvmStatic
    @ApiMarker
    fun getLogRootDir(): String {
        return getApplication().getString(R.string.LOG_ROOT_DIR)
    }

    /**
     * 获取额外日志存放地址
     */
    @ApiMarker
    @JvmStatic
    fun getExtraLogRootDir(): String {

        return getApplication().getString(R.string.EXTRA_LOG_ROOT_DIR)
    }

    @ApiMarker
    @JvmStatic
    fun getHhCmi(): String {
        return getApplication().getString(R.string.HH_CMI)
    }

    /** Tenant, region and login settings of this build (AppInfo), from the build's config strings. */
    @JvmStatic fun getTenantName(): String = getApplication().getString(R.string.TENANT_NAME)
    @JvmStatic fun getTenantKey(): String = getApplication().getString(R.string.TENANT_KEY)
    /**
     * Read as a boolean resource, so the value is fixed by the build and the resource
     * configuration, not by login data.
     */
    @JvmStatic fun useBusinessId(): Boolean = getApplication().resources.getBoolean(R.bool.USE_BUSINESS_ID)
    @JvmStatic fun getCountryCode(): String = getApplication().getString(R.string.COUNTRY_CODE)
    /**
     * LOGIN_CHANNEL and REGION_CODE come straight from integer resources, so unlike getAppIdInt no
     * string parsing can fail here.
     */
    @JvmStatic fun getLoginChannel(): Int = getApplication().resources.getInteger(R.integer.LOGIN_CHANNEL)
    @JvmStatic fun getCurrency(): String = getApplication().getString(R.string.CURRENCY)
    @JvmStatic fun getRegionCode(): Int = getApplication().resources.getInteger(R.integer.REGION_CODE)
    @JvmStatic fun getProductLine(): String = getApplication().getString(R.string.PRODUCT_LINE)
    @JvmStatic fun getRegion(): String = getApplication().getString(R.string.REGION)
}
