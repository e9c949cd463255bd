// Stand-in for the navigation/map SDK type roadinfo.SpeedLimit (outside code, not served).
package roadinfo;

public class SpeedLimit {
}
