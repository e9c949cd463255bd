package rallator.security

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

/**
 * 安全呼叫工厂：
 *
 * - **open**：传入[SecurityCallEntity]，创建[SecurityCallHandle]。
 *
 */
interface SecurityCallFactory {

    /**
     * 创建[SecurityCallHandle]。
     */
    fun open(securityCallEntity: SecurityCallEntity): SecurityCallHandle
}
