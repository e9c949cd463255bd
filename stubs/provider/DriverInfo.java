// Stand-in for the map voice-assistant SDK's driver provider (provider.DriverInfo): the host app
// tells the assistant who is driving.
package provider;

public interface DriverInfo {
    String getDriverId();

    String getPhone();

    String getToken();
}
