/*
 * Builds attribute maps for the upgrade-abnormal analytics event and sends them through
 * OmegaReporter, with one method for each API type. Both methods tag the event with a fixed SDK
 * version string.
 */
package omega.upgrade.report;

import java.util.HashMap;
import java.util.Map;

import update.model.UpdateResponse;

/**
 * 上报 tech_upgrade_abnormal_data 升级异常数据
 */
public class UpgradeReporter {
    /**
     * 上报 switch 接口的升级异常
     */
    public static void reportSwitchAbnormal() {
        Map<String, Object> map = new HashMap<>();
        String eventID = "tech_upgrade_abnormal_data";
        map.put("api_type", "switch");
        map.put("exceptional_key", "update");
        map.put("sdk_version", "2.2.48-androidx");

        OmegaReporter.getInstance().reportEvent(eventID, map);
    }


    /**
     * 上报 v2 接口的升级异常，附带任务 id、更新类型和版本 id
     */
    public static void reportUpgradeAbnormal(UpdateResponse response, String errCode) {
        Map<String, Object> map = new HashMap<>();
        String eventID = "tech_upgrade_abnormal_data";
        map.put("api_type", "v2");
        map.put("exceptional_key", errCode);
        map.put("sdk_version", "2.2.48-androidx");
        // response must not be null, because its fields are read directly. The three values are
        // stored under the shared UpgradeReportKeys names.
        map.put(UpgradeReportKeys.KEY_TASK_ID, response.taskId);
        map.put(UpgradeReportKeys.KEY_UPDATE_TYPE, response.updateType);//升级类型
        map.put(UpgradeReportKeys.KEY_VERSION_ID, response.versionId); //版本id

        OmegaReporter.getInstance().reportEvent(eventID, map);
    }


}
