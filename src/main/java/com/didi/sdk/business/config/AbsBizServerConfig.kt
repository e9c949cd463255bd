package com.didi.sdk.business.config

import com.didi.sdk.business.api.ConfigServiceProvider
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The business server config: its values read from the cache; refresh asks the server again,
 * stores the answer and tells the listeners.
 */
abstract class AbsBizServerConfig(protected val cache: BizServerConfigCache) : ConfigServiceProvider.ServerConfig {

    val changeListeners = CopyOnWriteArraySet<ConfigServiceProvider.ServerConfig.ChangeListener>()

    override fun refresh(listener: ConfigServiceProvider.ServerConfig.ChangeListener?) {
        BizServerConfigBiz.requestConfig(object : NetRequestCallback<BizServerConfigBiz.ConfigResponse> {
            override fun onReceiveResponse(id: String?, response: BizServerConfigBiz.ConfigResponse?) {
                val data = response?.data
                if (response == null || response.errno != 0 || data == null) {
                    return
                }
                cache.update(data)
                listener?.onChanged()
                changeListeners.forEach { it.onChanged() }
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            }
        })
    }

    abstract fun getRequestTimeout(): Long
    abstract fun getThermodynamicChartPollingInterval(): Long
    abstract fun getCheckOrderStatusInterval(): Long
    abstract fun getPollingCheckConfigInterval(): Long
    abstract fun getServiceNumber(): String?
    abstract fun getServiceLink(): String?
    abstract fun isListenCheckV2Enabled(): Boolean
    abstract fun getCardGradientStartColor(): String?
    abstract fun getCardGradientEndColor(): String?
    abstract fun getChangePhoneAlertContent(): String?
    abstract fun getUrlByKey(key: String): String?
    abstract fun <T> getAboutInfo(): List<T>?
    abstract fun getVoiceEvidenceConf(): String?
    abstract fun getPersonMsgUrl(): String?
    abstract fun isChangePasswordEntranceHidden(): Boolean
    abstract fun getPersonalShareUrl(): String?
    abstract fun getPersonalDataUrl(): String?
    abstract fun getPersonalDataRuleUrl(): String?
    abstract fun getAccountCancellationUrl(): String?
    abstract fun getPayaccountCancellationUrl(): String?
    abstract fun getAboutUsContactBrandUrl(): String?
    abstract fun getAboutUsIcpRecordNumberUrl(): String?
    abstract fun getAboutUsIcpRecordNumber(): String?
    abstract fun getAboutUsAiAlgorithmSecurityRecordNumber(): String?
    abstract fun getAboutUsPublicSecurityRecordNumber(): String?
    abstract fun getEmergencyContactSettingUrl(): String?
    abstract fun getWechatId(): String?
    abstract fun getDriverInfoUrl(): String?
    abstract fun getVirtualBizType(): Int
}
