/*
 * Contract reporting identity strings of the device, including its model, brand, serial and
 * locale.
 */
package app.nimble;

public interface DeviceInfo {

    String getDeviceModel();

    String getDeviceId();

    String getDeviceBrand();

    String getDeviceVersion();

    String getDeviceSerial();

    String getDeviceBoard();

    String getDeviceLocale();
}
