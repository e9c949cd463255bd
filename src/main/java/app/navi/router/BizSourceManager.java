/*
 * Switches every map-related domain between a primary set and a backup set in one step, chosen by
 * the driver's data source type. setDriverSourceType maps the Hxz source to the backup set and
 * every other source to the primary set. onSourceTypeChanged then records the choice and picks
 * this class's base URL. It also pushes the same choice to the settings, server-config, SDK and
 * navigation URL switches and to the presenter manager. The user-location and report-status URLs
 * are built from the current base URL.
 */
package app.navi.router;

import com.didi.hawiinav.outer.navigation.NavUrlSwitch;
import com.didi.map.setting.sdk.MapSettingDomainSwitch;
import com.didi.navi.outer.json.DriverRouteParamReq;

import app.config4.MapServerConfig;
import mapsdk.MapSdkSwitch;
import presenter.BizPresenterManager;

import app.navi3.NaviLogger;

/**
 * 管理不同业务线的第三方切换
 */
public class BizSourceManager {
    public static final String TAG = "BizSourceManager";
    public static BizSourceManager instance;
    public static final String MAP_API_URL = "https://map-api.platform-one.example";
    public static final String MAP_API_BACKUP_URL = "https://map-api.platform-two.example";
    public static final String USER_LOCATION_PATH = "/navi/v1/userlocation/";
    public static final String REPORT_STATUS_PATH = "/driver/reportstatus/";
    /**
     * Starts on the primary host, which matches usePrimarySource being true until a switch call.
     */
    public String baseUrl = MAP_API_URL;

    public boolean usePrimarySource = true;

    public BizSourceManager(){

    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static BizSourceManager getInstance() {
        if (instance == null) {
            synchronized (BizSourceManager.class) {
                if (instance == null) {
                    instance = new BizSourceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化外界的调用方设置好数据源对应的域名前缀等等相关配置
     * @param sourceType
     */
    public static void setDriverSourceType(DriverRouteParamReq.DriverSourceType sourceType){
        NaviLogger.logInfo(TAG, "setDriverSourceType, sourceType:" + sourceType);
        // Only SourceTypeHxz selects the backup domains; any other value, null included, selects
        // the primary ones.
        if (sourceType == DriverRouteParamReq.DriverSourceType.SourceTypeHxz) {
            getInstance().onSourceTypeChanged(false, "setDriverSourceType:" + sourceType);
        } else {
            getInstance().onSourceTypeChanged(true, "setDriverSourceType:" + sourceType);
        }
    }

    public final void onSourceTypeChanged(boolean isPrimarySource, String refer) {
        NaviLogger.logInfo(TAG, "onSourceTypeChanged, isPrimary:" + isPrimarySource + ", refer:" + refer);
        usePrimarySource = isPrimarySource;
        if (isPrimarySource) {
            baseUrl = MAP_API_URL;
            MapSettingDomainSwitch.usePrimaryDomain();
            MapServerConfig.usePrimaryHosts();
            MapSdkSwitch.usePrimaryDomain();
            // NavUrlSwitch takes the opposite flag: false here means the primary domain, and true
            // is passed in the backup branch.
            NavUrlSwitch.domainToggle(false);
            // The presenter manager gets Honghu for every primary choice, so any non-Hxz input
            // reaches it as Honghu.
            BizPresenterManager.getInstance().setSourceType(DriverRouteParamReq.DriverSourceType.SourceTypeHonghu);
        } else {
            baseUrl = MAP_API_BACKUP_URL;
            MapSettingDomainSwitch.useSecondaryDomain();
            MapServerConfig.useSecondaryHosts();
            MapSdkSwitch.useSecondaryDomain();
            NavUrlSwitch.domainToggle(true);
            BizPresenterManager.getInstance().setSourceType(DriverRouteParamReq.DriverSourceType.SourceTypeHxz);
        }
    }

    /**
     * 是否使用主域名的source
     *
     * @return
     */
    public boolean isPrimarySource() {
        return usePrimarySource;
    }

    public String getUserLocationUrl(){
        return baseUrl + USER_LOCATION_PATH;
    }

    public String getReportStatusUrl(){
        return baseUrl + REPORT_STATUS_PATH;
    }
}
