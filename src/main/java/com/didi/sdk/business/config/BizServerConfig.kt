/*
 * Reads server-delivered settings out of the cache handed to the constructor, where most getters
 * look up one fixed key. Interval getters scale second values to milliseconds. Flag getters
 * compare a stored integer with a constant. Most other getters return the stored string unchanged.
 * URL lookup falls back from a top-level key to an entry of an https_url JSON object.
 */
package com.didi.sdk.business.config

import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.reflect.TypeToken

/**
 * 后台下发的服务器配置
 */
abstract class BizServerConfig(cache: BizServerConfigCache) : AbsBizServerConfig(cache) {

    /**
     * Fixed value that ignores the cache, so the server cannot change it.
     */
    override fun getRequestTimeout(): Long =
        3000

    override fun getThermodynamicChartPollingInterval(): Long =
        1000L * (cache.getInt("thermodynamic_chart_polling"))

    // 配置单位为秒，返回毫秒
    override fun getCheckOrderStatusInterval(): Long =
        1000L * (cache.getLong("polling_check_order_status", DEFAULT_CHECK_ORDER_STATUS_TIME))

    /**
     * With no value stored, the default REFRESH_INTERVAL of 1800 seconds gives 1,800,000 ms.
     */
    override fun getPollingCheckConfigInterval(): Long =
        1000L * (cache.getLong("polling_check_config", REFRESH_INTERVAL))

    // 获取ServiceNumber
    override fun getServiceNumber(): String? =
        cache.getString("service_number")

    // 获取服务链接
    override fun getServiceLink(): String? =
        cache.getString("service_link")

    /**
     * The default equals NEW_STATE_DETECT, so a missing key counts as enabled. Any other stored
     * integer, such as 0, disables it.
     */
    override fun isListenCheckV2Enabled(): Boolean =
        cache.getIntValue("listen_check_v2", NEW_STATE_DETECT) == NEW_STATE_DETECT

    override fun getCardGradientStartColor(): String? =
        cache.getString("card_gradient_star_color")

    override fun getCardGradientEndColor(): String? =
        cache.getString("card_gradient_end_color")

    override fun getChangePhoneAlertContent(): String? =
        cache.getString("change_phone_alert_content")

    /**
     * A non-blank top-level value wins. Otherwise the key is looked up inside the https_url
     * object.
     */
    override fun getUrlByKey(key: String): String? {
        var url = cache.getString(key)
        if (!TextUtil.isBlank(url)) {
            return url
        }
        // Resets url so that a blank top-level value is not returned when the fallback finds
        // nothing.
        url = null
        val jsonObject = cache.getJsonObject("https_url")
        if (jsonObject != null) {
            // 只取字符串类型的值
            url = jsonObject.get(key)
                ?.takeIf { it.isJsonPrimitive }
                ?.asJsonPrimitive
                ?.takeIf { it.isString }
                ?.asString
        }
        // Numbers, booleans, objects or arrays under the key yield null rather than their text.
        return url
    }

    /**
     * 获取相关信息
     */
    override fun <T> getAboutInfo(): List<T>? {
        // T is erased at runtime, so the elements are not deserialized as T.
        return cache.getObject("about_info", object : TypeToken<List<T>>() {}.type)
    }

    // 获取录音取证配置
    override fun getVoiceEvidenceConf(): String? =
        cache.getString("voice_evidence_conf")

    override fun getPersonMsgUrl(): String? =
        cache.getString("person_msg_url")

    /**
     * Only a stored value of 1 hides the entrance, and every other value shows it.
     */
    override fun isChangePasswordEntranceHidden(): Boolean =
        cache.getInt(
            key = "hidden_changepassword_entrance"
        ) == HIDDEN_CHANGE_PASSWORD_ENTRANCE

    override fun getPersonalShareUrl(): String? =
        cache.getString("personal_share_url")

    override fun getPersonalDataUrl(): String? =
        cache.getString("personal_data_url")

    override fun getPersonalDataRuleUrl(): String? =
        cache.getString("personal_data_rule_url")

    override fun getAccountCancellationUrl(): String? =
        cache.getString("account_cancellation_url")

    override fun getPayaccountCancellationUrl(): String? =
        cache.getString("payaccount_cancellation_url")

    override fun getAboutUsContactBrandUrl(): String? =
        cache.getString("about_us_contact_brand_url")

    override fun getAboutUsIcpRecordNumberUrl(): String? =
        cache.getString("about_us_icp_record_number_url")


    override fun getAboutUsIcpRecordNumber(): String? =
        cache.getString("about_us_icp_record_number")

    override fun getAboutUsAiAlgorithmSecurityRecordNumber(): String? =
        cache.getString("about_us_ai_algorithm_security_record_number")

    override fun getAboutUsPublicSecurityRecordNumber(): String? =
        cache.getString("about_us_public_security_record_number")

    override fun getEmergencyContactSettingUrl(): String? =
        cache.getString("emergency_contact_setting_url")

    override fun getWechatId(): String? =
        cache.getString("wechat_id")

    override fun getDriverInfoUrl(): String? =
        cache.getString("driver_info_url")

    override fun getVirtualBizType(): Int =
        cache.getInt("virtual_biz_type")

    /**
     * Interval defaults here are in seconds, and the getters multiply them by 1000.
     */
    companion object {
        // 默认检查订单状态轮询间隔
        private const val DEFAULT_CHECK_ORDER_STATUS_TIME: Long = 60

        private const val DEFAULT_LOC_UPLOAD_INTERVAL: Long = 3

        // 默认检查配置轮询间隔
        private const val REFRESH_INTERVAL : Long = 30 * 60

        // 新版监听检测开启时的取值
        private const val NEW_STATE_DETECT = 1

        // 是否隐藏修改密码的入口，1：隐藏；0：不隐藏
        private const val HIDDEN_CHANGE_PASSWORD_ENTRANCE = 1

    }
}
