/*
 * Defines integer message-type codes; ProtocolCodec maps the verify and verify-result codes to the
 * same handler class.
 */
package ble.protocol;

public class MessageType {

    /**
     * 消息类型
     */
    public static final int TYPE_VERIFY = 1;
    public static final int TYPE_GPS = 2;
    public static final int TYPE_GPS_MM = 3;
    public static final int TYPE_VERIFY_RESULT = 4;
}
