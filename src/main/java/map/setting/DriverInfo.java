/*
 * Holds driver and business identifiers, which setValues fills in one call, and reports whether
 * the required ones are missing.
 */
package map.setting;

import android.text.TextUtils;

public class DriverInfo {

    public String driverId;
    public int bizType;
    public String tag;
    public String extraId;
    public int businessId;
    public String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public String getTag() {
        return tag;
    }

    public void setValues(final String driverID, final int bizType, final String tag,
                                 final String extraId, final int businessID, final String appVersion) {
        this.driverId = driverID;
        this.bizType = bizType;
        this.tag = tag;
        this.extraId = extraId;
        this.businessId = businessID;
        this.appVersion = appVersion;
    }

    /**
     * Incomplete when driverId is null or empty. For bizType 30023 an empty extraId also counts,
     * so driverId "d1" with no extraId is incomplete there but complete for any other bizType.
     */
    public boolean isIncomplete() {
        if (bizType == 30023) {
            //bizType 为 30023 时还需校验 extraId
            return TextUtils.isEmpty(driverId) || TextUtils.isEmpty(extraId);
        } else {
            return TextUtils.isEmpty(driverId);
        }
    }

    public String getExtraId() {
        return extraId;
    }

    public String getDriverId() {
        return driverId;
    }

    public int getBizType() {
        return bizType;
    }

    public int getBusinessId() {
        return businessId;
    }

    @Override
    public String toString() {
        // Leaves out tag and extraId, so two objects that print the same can still differ in those
        // fields.
        return "MapSettingDriverInfo{" +
                "driverID='" + driverId + '\'' +
                ", bizType=" + bizType +
                ", businessID=" + businessId +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
