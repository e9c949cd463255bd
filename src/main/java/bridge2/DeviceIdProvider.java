/*
 * Contract that supplies a device identifier string on request.
 */
package bridge2;

public interface DeviceIdProvider {
    
    String getDeviceId();
}
