package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

/**
 * Hosts, paths and URLs of the services the app talks to (app.bridge.HostConfig).
 */
public interface HostApi {

    String getHermesV1Path();

    String getDriverV1Path();

    String getOtherV2Path();

    String getHermesV2Path();

    String getDriverV2Path();

    String getSoterPath();

    String getPushHost();

    int getPushPort();

    String getPushBackupHost();

    String getHermesV1Url();

    String getSoterUrl();

    String getDriverV2Url();

    String getOtherV2Url();

    String getImHost();

    String getMsgGateHost();

    String getOmegaUploadHost();

    String getWalletUrl();

    String getApiHost();

    String getHdUrl();

    String getHdHost();

    String getHawkingHost();

    String getSceneHost(@NonNull String scene);

    String wrapUrl(@NonNull String url);

    String getMsgGateHostByType(String msgGateType);

    String getEncryptHost();

    String getBaseApiHost();

    String getCrashReportUrl();

    String getPassportHost();

    String getLoginUrl();

    String getApmHost();

    String getGuardHost();

    String getShareTripsUrl();

    String getLogHost();

    String getCdnHost();

    String getStaticHost();

    String getHermesV2Url();

    String getTraceHost();

    String getUpgradeHost();

    String getDriverV1Url();

    String getPayHost();

    String getH5Host();

    String getEpassportHost();

    String getLoginPath();

    String getPassportPath();

    String getPassportLoginUrl();

    String getCallAlarmUrl();
}
