/*
 * Contract for the current driver session: identifiers, phone, token, app and business types, plus
 * logout and reset.
 */
package driver.api;

import annotation.ApiMarker;

@ApiMarker
public interface DriverInfo {
    String getPhone();
    void logout();
    String getUserId();
    String getDriverId();
    String getDeviceId();
    String getToken();
    void reset();
    String getCityId();
    int getAppType();
    int getBizType();
}
