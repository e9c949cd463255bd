/*
 * Routes BLE byte messages to per-type handlers for decoding, and routes BaseBLEData objects to
 * the same handlers for encoding. decode reads a type code from the bytes, while encode takes it
 * from the data object. Both paths ask getHandler, which lazily creates one handler per known type
 * and caches it in a shared static map. Any Throwable on either path is reported through
 * BtProtocol and turns into a null result.
 */
package ble.protocol;

import android.util.Log;

import com.didi.bluetooth.protocol.base.BaseBLEData;

import bt.protocol.BtProtocol;
import ble.protocol.handler.GpsMessageHandler;
import ble.protocol.handler.GpsMmMessageHandler;
import ble.protocol.message.MessageHandler;
import ble.protocol.message.MessageTypeParser;
import ble.protocol.verify.VerifyMessageHandler;

import java.util.HashMap;
import java.util.Map;

public class ProtocolCodec {
    /**
     * Shared by all callers; getHandler is synchronized and stores only the types it knows, so
     * unknown codes never get an entry.
     */
    public static Map<Integer, MessageHandler> handlers = new HashMap<>();


    public static BaseBLEData decode(byte[] bytes, String tag){
        if (bytes == null){
            return null;
        }
        try {
            // An unknown type code yields no handler, so decode falls through and returns null
            // without reporting anything.
            int type = MessageTypeParser.parseType(bytes);
            MessageHandler messageHandler = getHandler(type);
            if (messageHandler != null){
                return messageHandler.decode(bytes, tag);
            }
        } catch (Throwable t){
            BtProtocol.reportEvent("解码异常:" + Log.getStackTraceString(t));
        }
        return null;
    }

    public static byte[] encode(BaseBLEData data, String tag){
        if (data == null){
            return null;
        }
        byte[] encodeData = null;
        try {
            // The type code comes from the data object itself; a code with no handler leaves
            // encodeData null.
            MessageHandler messageHandler = getHandler(data.hundredtwelveceqkykksf());
            if (messageHandler != null){
                encodeData =  messageHandler.encode(data, tag);
            }
        }catch (Throwable t){
            BtProtocol.reportEvent("编码异常:" + Log.getStackTraceString(t));
        }
        return encodeData;
    }

    // 按消息类型获取处理器，首次创建后缓存
    public static synchronized MessageHandler getHandler(int type){
        MessageHandler handler = handlers.get(type);
        if (handler == null){
            // Verify and verify-result use the same handler class, but because the map key is the
            // type, each code gets its own cached instance.
            if (type == MessageType.TYPE_VERIFY || type == MessageType.TYPE_VERIFY_RESULT){
                handler = new VerifyMessageHandler();
                handlers.put(type, handler);
            } else if (type == MessageType.TYPE_GPS){
                handler = new GpsMessageHandler();
                handlers.put(type, handler);
            } else if (type == MessageType.TYPE_GPS_MM){
                handler = new GpsMmMessageHandler();
                handlers.put(type, handler);
            }
        }
        return handler;
    }
}
