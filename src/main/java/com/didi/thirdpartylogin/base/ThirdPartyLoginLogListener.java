/*
 * Receives log lines forwarded by ThirdPartyLoginManager.logMessage.
 */
package com.didi.thirdpartylogin.base;

/**
 * description: 日志打印回调
 */
public interface ThirdPartyLoginLogListener {
    void onLog(String message);
}
