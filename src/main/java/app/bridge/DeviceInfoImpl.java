/*
 * Supplies device, app and locale details to code that sees only DeviceInfoApi. No state is kept:
 * context-dependent values use the application context from ContextProvider, language and locale
 * come from LanguageManager, and the rest come from static helpers.
 */
package app.bridge;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.DeviceInfoApi;
import com.didi.sdk.tools.utils.ActivityChecks;
import com.didi.sdk.tools.utils.ChannelUtil;
import com.didi.sdk.tools.utils.DeviceUtil;
import com.peltelin.driver.other.lang.LanguageManager;

import java.util.Locale;

import spi.ServiceProvider;
import sysinfo.SystemInfoUtil;

/**
 * @Description 基础工具类接口提供
 */
@ServiceProvider(DeviceInfoApi.class)
public class DeviceInfoImpl implements DeviceInfoApi {


    @Override
    public String getDeviceId() {
        // The application context is used rather than an activity, so the call does not need a
        // screen to be open.
        Context context = ContextProvider.getInstance().getAppContext();
        return SystemInfoUtil.getDeviceId(context);
    }

    @Override
    public String getLanguage() {
        // getLanguage and getAppLanguage return the same LanguageManager value, though only
        // getAppLanguage is marked nullable.
        return LanguageManager.getInstance().getCurrentLanguage();
    }

    @Override
    public String getModel() {
        return DeviceUtil.getModel(); // 取model
    }

    @Override
    @Nullable
    public String getAppLanguage() {
        return LanguageManager.getInstance().getCurrentLanguage();
    }

    @Override
    public String getDeviceInfo() {
        Context context = ContextProvider.getInstance().getAppContext();
        return SystemInfoUtil.getDeviceInfo(context);
    }

    @Override
    @Nullable
    public Locale getLocale() {
        // May be null, so callers need their own fallback locale.
        return LanguageManager.getInstance().getCurrentLocale();
    }

    @Override
    public String getProcessName() { //获取进程名
        Context context = ContextProvider.getInstance().getAppContext();
        return ActivityChecks.ProcessInfo.getProcessName(context);
    }

    @Override
    public String getOsVersion() { //操作系统版本信息
       return SystemInfoUtil.getOsVersion();
    }

    @Override
    @Nullable
    public String getChannel() {
        Context context = ContextProvider.getInstance().getAppContext();
        return ChannelUtil.getChannel(context);
    }
}
