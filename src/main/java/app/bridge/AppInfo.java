/*
 * Supplies app identity, version, tenant, region, branding and user-agent values to shared code.
 * Most getters forward to the build configuration, the driver record or app resources, and a few
 * return fixed literals. Union-app status comes from comparing the running package name with the
 * two package constants, and it drives both getUnionAppFlag and the user-agent suffix. The colors
 * and the version text are cached in public fields after their first lookup.
 */
package app.bridge;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.AppConfig;
import com.didi.sdk.foundation.tools.FoundationApi;
import spi.AutoService;

import com.didi.sdk.business.api.AnalyticsTracker;
import com.didi.sdk.business.api.AppInfoApi;
import com.didi.sdk.business.api.AppInfoProvider;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.ToggleApi;
import com.didi.sdk.tools.utils.ActivityChecks;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.util.SystemUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.util.DeviceUtil;

/**
 * Project and client related information
 */
@AutoService({AppInfoApi.class})
public class AppInfo implements AppInfoApi {

    public static final String DANLAILE_PACKAGE_NAME = "com.peltelin.danlaile.driver";
    public static final String YOUDICHUZU_PACKAGE_NAME = "com.peltelin.youdichuzu.driver";

    // Returned by getEnabledBusinessId only when the configuration enables business ids; otherwise
    // that method returns an empty string.
    public static final String BUSINESS_ID = "2010000001";

    /**
     * 1 for a union app, otherwise 0.
     */
    @Override
    public int getUnionAppFlag() {
        if (isUnionApp()) {
            return 1;
        }
        return 0;
    }

    @Override
    public String getVersionName() {
        return ActivityChecks.AppVersion.getVersionName(ContextProvider.get().getAppContext());
    }

    @Override
    public String getVersionCode() {
        // Concatenating with an empty string turns the numeric version code into text, the form
        // this interface method returns.
        return "" + ActivityChecks.AppVersion.getVersionCode(ContextProvider.get().getAppContext());
    }

    @NonNull
    @Override
    public String getPackageName() {
        return FoundationApi.getPackageName();
    }

    @Override
    public String getBizType() {
        return AppConfig.getBizType();
    }

    @Override
    public String getOriginId() {
        return "";
    }

    @Override
    public String getTerminalId() {
        return "";
    }

    @Override
    public String getProductId() {
        return DriverInfo.getInstance().getBusinessId();
    }

    @Override
    public String getPlatformType() {
        return "2";
    }

    @Override
    public String getAppType() {
        return "5";
    }

    @Override
    public int getAppTypeValue() {
        try {
            // Parses the fixed app type text, so this yields 5; the catch returns 0 only if
            // getAppType returns something non-numeric.
            return Integer.parseInt(getAppType());
        } catch (Exception e) {
            return 0;
        }
    }

    @NonNull
    @Override
    public String getTenantName() {
        return AppConfig.getTenantName();
    }

    @Override
    public String getTrackerId() {
        return AnalyticsTracker.getInstance().getTrackerId();
    }

    @Override
    public String getAppIdFromRes() {
        return ContextProvider.get().getAppContext().getString(R.string.APP_ID);
    }

    @NonNull
    @Override
    public String getTenantKey() {
        return AppConfig.getTenantKey();
    }

    @NonNull
    @Override
    public String getCompanyId() {
        return AppConfig.getCompanyId();
    }

    @Override
    public String getEnabledBusinessId() {
        if (AppConfig.useBusinessId()) {
            return BUSINESS_ID;
        }
        return "";
    }

    @Override
    public String getDriverId() {
        return DriverInfo.getInstance().getDriverId();
    }

    @NonNull
    @Override
    public String getBrandName() {
        return AppConfig.getAppName2();
    }

    @DrawableRes
    @Override
    public int getLauncherIconRes() {
        return R.drawable.ic_launcher;
    }

    @Override
    public String getCountryCode() {
        return AppConfig.getCountryCode();
    }

    @Override
    public int getLoginChannel() {
        return AppConfig.getLoginChannel();
    }

    @Override
    public String getCurrency() {
        return AppConfig.getCurrency();
    }

    @Override
    public int getRegionCode() {
        return AppConfig.getRegionCode();
    }

    @Override
    public String getProductLine() {
        return AppConfig.getProductLine();
    }

    @Override
    public String getRegion() {
        return AppConfig.getRegion();
    }

    @Override
    public String getWxKey() {
        return AppConfig.getWechatId();
    }

    @Override
    public String getAppId() {
        return AppConfig.getAppId2();
    }

    @Override
    public String getClientName() {
        return AppConfig.getAppName2();
    }

    // Zero marks the color as not loaded yet, so a color resource whose value is 0 is read from
    // resources again on every call.
    public int mainColorCache = 0;

    @Override
    public int getMainColor() {
        if (mainColorCache == 0) {
            mainColorCache = ContextProvider.get().getAppContext().getResources().getColor(R.color.main_color);
        }
        return mainColorCache;
    }

    // Uses the same lazy caching as mainColorCache, with the same rule that zero means not loaded.
    public int firstColorCache = 0;

    @Override
    public int getFirstColor() {
        if (firstColorCache == 0) {
            firstColorCache = ContextProvider.get().getAppContext().getResources().getColor(R.color.first_color);
        }
        return firstColorCache;
    }

    /**
     * Inserts the company id after the "_didigsui_" marker of the user agent.
     */
    public final String appendBizIdToUa(String origUa) {
        // Calls through this instance, so a subclass override of getCompanyId is the one used
        // here.
        String appendBizId = AppInfo.this.getCompanyId();
        // A null or empty user agent, or a missing company id, returns the input unchanged.
        if (TextUtil.isEmpty(origUa) || TextUtil.isEmpty(appendBizId)) {
            return origUa;
        }
        // Only the first occurrence is rewritten, and input without the marker comes back as is.
        // For example, with company id 42, the marker followed by X becomes the marker, then 42_,
        // then X. replaceFirst treats its arguments as a regular expression and a replacement
        // pattern.
        return origUa.replaceFirst("_didigsui_", "_didigsui_" + appendBizId + "_");
    }

    @Override
    public String getUserAgentPrefix() {
        return "mvpdriver/Android";
    }

    @Override
    public String getUserAgent() {
        String unionSuffix = isUnionApp() ? "_union_app" : "";
        String deviceUa = DeviceUtil.getUserAgent(ContextProvider.get().getAppContext());
        // When the named toggle is allowed, the company id is spliced into the device user agent;
        // otherwise the device string is used unchanged.
        String ua = ToggleApi.getInstance().getToggle("hhdriver_ua_rule_change", true)
                .isAllowed() ? appendBizIdToUa(deviceUa) : deviceUa;
        // The result is the fixed prefix, then the device user agent, then a suffix added only for
        // the two union packages.
        return getUserAgentPrefix() + ua + unionSuffix;
    }

    // Null until getVersionInfo first builds the text; the text is rebuilt whenever this field is
    // empty.
    public String versionInfoCache = null;

    @Override
    @Nullable
    public String getVersionInfo() {
        if (TextUtil.isEmpty(versionInfoCache)) {
            // Joins the version name, the code in parentheses and the configuration values with
            // hyphens; for example, version 1.0 with code 10 starts the text as 1.0(10)-.
            versionInfoCache = getVersionName() + "("
                    + getVersionCode() + ")-"
                    + AppConfig.getCountryCode() + "-"
                    + AppConfig.getBuildType() + "-"
                    + AppConfig.getFlavor() + "-"
                    + "bizType(" + AppConfig.getBizType() + ")-"
                    + "appId(" + AppConfig.getAppId2() + ")-"
                    + "companyId(" + AppConfig.getCompanyId() + ")-"
                    + "msgGateType(" + AppConfig.getMsgGateAppType() + ")-"
                    + "wxKey(" + AppConfig.getWechatId() + ")";
        }
        // The channel part is appended on every call and never stored, so a changed channel id
        // appears without clearing the cache.
        return versionInfoCache + "-passportChannel(" + SystemUtil.getChannelId() + ")";
    }

    @Override
    public int getAboutLogoRes() {
        return R.drawable.ic_about_us_logo;
    }


    @Override
    public boolean isDanlaile() {
        return DANLAILE_PACKAGE_NAME.equals(FoundationApi.getPackageName());
    }

    @Override
    public boolean isYoudichuzu() {
        return YOUDICHUZU_PACKAGE_NAME.equals(FoundationApi.getPackageName());
    }

    @Override
    public boolean isUnionApp() {
        // The app counts as a union app when the running package matches either package constant
        // above.
        return isDanlaile() || isYoudichuzu();
    }

    @Override
    public boolean isSpecialAppId() {
        return "130001".equals(AppConfig.getAppId2());
    }

    @Override
    public boolean isHuaxiaozhu() {
        return "com.huaxiaozhu.driver".equals(AppInfoProvider.get().getPackageName());
    }

    @Override
    public boolean isDebuggable() {
        return HHDriverApplication.getInstance().isDebuggable();
    }

}
