/*
 * Holds a driver's identity, ticket and phone number as plain public data.
 */
package navi.model;

public class DriverInfo {
    public String traverId;
    public String driverTicket;
    //司机ID
    public long driverId;
    //司机电话号
    public String driverPhoneNumber;
}
