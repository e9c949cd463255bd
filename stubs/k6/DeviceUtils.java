// Stand-in for the navigation/map SDK type k6.DeviceUtils (outside code, not served).
package k6;

public class DeviceUtils {
}
