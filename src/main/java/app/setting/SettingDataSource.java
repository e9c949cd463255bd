/*
 * Contract for fetching a driver's settings through a SettingService, with or without a result
 * callback, and for pushing settings back to the server.
 */
package app.setting;

import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.map.setting.sdk.SettingService;

import map.setting.DriverInfo;

public interface SettingDataSource {

    /**
     * @param callback 请求设置信息成功，失败返回
     */
    void requestSettingData(SettingService eachSettingService, DriverInfo driver, SettingModel.ResultCallback callback);

    void requestSettingData(SettingService eachSettingService, DriverInfo driver);

    void pushSettingData(SettingService eachSettingService, DriverInfo driver, MapSettingData firstpushSetting);

}
