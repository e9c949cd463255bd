/*
 * Supplies the network hosts, API paths and assembled URLs used by shared code. Hosts and paths
 * are fixed literals. Each URL getter concatenates a host getter with a path getter and passes the
 * result to NetRequestManager.buildUrl, so changing a host or path method changes every URL built
 * from it. Several getters return null and two return an empty string, so callers receive both
 * kinds of unset value.
 */
package app.bridge;

import androidx.annotation.NonNull;

import spi.AutoService;

import com.didi.sdk.business.api.HostApi;
import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * Domain name configuration information
 */
@AutoService({HostApi.class})
public class HostConfig implements HostApi {

    // getPushHost and getPushPort return these values; getPushBackupHost returns null.
    public static final String DEFAULT_PUSH_HOST = "dpush.example";
    public static final int DEFAULT_PUSH_PORT = 25641;

    @Override
    public String getHermesV1Path() {
        return "/biz-api/v1/hermes/";
    }

    @Override
    public String getDriverV1Path() {
        return "/biz-api/v1/driver/";
    }

    @Override
    public String getOtherV2Path() {
        return "/biz-api/v2/other/";
    }

    @Override
    public String getHermesV2Path() {
        return "/biz-api/v2/hermes/";
    }

    @Override
    public String getDriverV2Path() {
        return "/biz-api/v2/driver/";
    }

    @Override
    public String getSoterPath() {
        return "/gulfstream/soter/v1";
    }

    @Override
    public String getPushHost() {
        return DEFAULT_PUSH_HOST;
    }

    @Override
    public int getPushPort() {
        return DEFAULT_PUSH_PORT;
    }

    @Override
    public String getPushBackupHost() {
        return null;
    }

    @Override
    public String getHermesV1Url() {
        // The string passed on here is api.example/biz-api/v1/hermes/, with host and path joined
        // directly and no scheme added by this class.
        return NetRequestManager.buildUrl(getApiHost()
                + getHermesV1Path());
    }

    @Override
    public String getSoterUrl() {
        return NetRequestManager.buildUrl(getApiHost()
                + getSoterPath());
    }

    @Override
    public String getDriverV2Url() {
        return NetRequestManager.buildUrl(getApiHost() + getDriverV2Path());
    }

    @Override
    public String getOtherV2Url() {
        return NetRequestManager.buildUrl(getApiHost() + getOtherV2Path());
    }

    @Override
    public String getImHost() {
        return null;
    }

    @Override
    public String getMsgGateHost() {
        return "msggate.example";
    }

    @Override
    public String getOmegaUploadHost() {
        return "omgup.example";
    }

    @Override
    public String getWalletUrl() {
        return null;
    }

    // The hermes, driver, other and soter URL getters all share this host. getBaseApiHost returns
    // the same literal separately, so changing one does not change the other.
    @Override
    public String getApiHost() {
        return "api.example";
    }

    @Override
    public String getHdUrl() {
        return NetRequestManager.buildUrl(getHdHost() + "/d?");
    }

    @Override
    public String getHdHost() {
        return "hd.example";
    }

    @Override
    public String getHawkingHost() {
        return null;
    }

    @Override
    public String getSceneHost(@NonNull String scene) {
        return null;
    }

    // Passes any caller-supplied URL through the same builder used by the URL getters here.
    @Override
    public String wrapUrl(@NonNull String url) {
        return NetRequestManager.buildUrl(url);
    }

    @Override
    public String getMsgGateHostByType(String msgGateType) {
        return null;
    }

    @Override
    public String getEncryptHost() {
        return null;
    }

    @Override
    public String getBaseApiHost() {
        return "api.example";
    }

    @Override
    public String getCrashReportUrl() {
        return null;
    }

    @Override
    public String getPassportHost() {
        return "epassport.example";
    }

    @Override
    public String getLoginUrl() {
        // Joins the passport host and the login path, giving epassport.example/passport/login/
        // before building.
        return NetRequestManager.buildUrl(getPassportHost() + getLoginPath());
    }

    @Override
    public String getApmHost() {
        return "apm.example";
    }

    @Override
    public String getGuardHost() {
        return "guard.example";
    }

    @Override
    public String getShareTripsUrl() {
        return NetRequestManager.buildUrl(getGuardHost() + "/webapp/sharetrips/");
    }

    @Override
    public String getLogHost() {
        return null;
    }

    @Override
    public String getCdnHost() {
        // Returns an empty string rather than null, unlike most of the unset hosts in this class.
        return "";
    }

    @Override
    public String getStaticHost() {
        return "";
    }

    @Override
    public String getHermesV2Url() {
        return NetRequestManager.buildUrl(getApiHost()
                + getHermesV2Path());
    }

    @Override
    public String getTraceHost() {
        return null;
    }

    @Override
    public String getUpgradeHost() {
        return null;
    }

    @Override
    public String getDriverV1Url() {
        return NetRequestManager.buildUrl(getApiHost()
                + getDriverV1Path());
    }

    @Override
    public String getPayHost() {
        return "pay.example";
    }

    @Override
    public String getH5Host() {
        return null;
    }

    @Override
    public String getEpassportHost() {
        return "epassport.example";
    }

    @Override
    public String getLoginPath() {
        return "/passport/login/";
    }

    @Override
    public String getPassportPath() {
        // Delegates to getLoginPath, so the passport path and the login path cannot differ.
        return getLoginPath();
    }

    @Override
    public String getPassportLoginUrl() {
        // getEpassportHost and getPassportHost return the same literal and the path is shared, so
        // this method and getLoginUrl pass identical strings to the builder.
        return NetRequestManager.buildUrl(getEpassportHost() + getPassportPath());
    }

    /**
     * Alarm page address
     */
    @Override
    public String getCallAlarmUrl() {
        // Unlike the other URL getters, this one passes a complete address with its scheme instead
        // of a host plus path.
        return NetRequestManager.buildUrl("https://pages.example/call-alarm/index.html");
    }
}
