/*
 * Mutable holder for driver identity fields, passed into route data requests.
 */
package navi.route;

public class DriverInfo {
    public String traverId;
    public String driverTicket;
    public long driverId;
    public String driverPhoneNumber;
}
