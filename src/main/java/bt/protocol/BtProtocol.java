/*
 * Holds a protocol name constant and four static hooks that take a status, error, event or data
 * string.
 */
package bt.protocol;

public class BtProtocol {

    public static final String PROTOCOL_NAME = "BT Protocol";

    // The reporting hooks below are no-ops.
    public static void reportStatus(String status) {
    }

    public static void reportError(String error) {
    }

    public static void reportEvent(String event) {
    }

    public static void reportData(String data) {
    }
}
