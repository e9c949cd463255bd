/*
 * Declares the full set of push operations that an implementation must provide: connection
 * lifecycle, session, listener and receiver registration, intent handling and message sending.
 * PushManager implements it by forwarding each call to an implementation looked up through
 * ServiceFinder, substituting null or false when none exists. The nested MessageType interface
 * holds integer codes for push messages.
 */
package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;

import serviceapi.ApiMarker;

/**
 * Parameters marked Nullable mean implementations must accept null for those listeners and
 * handlers, because PushManager passes them through without checking.
 */
@ApiMarker
public interface PushService {

    void setDeviceId(String id);

    boolean isConnected();

    void addConnectionListener(@Nullable IConnectionRspListener connectionRspListener);

    /**
     * Marked non-null, but PushManager forwards the value without checking, so implementations
     * receive whatever the caller passed.
     */
    void setSession(@NonNull PushSession session);

    void startPush();

    void stopPush();

    void reconnect();

    void setAutoReconnect(boolean auto);

    void setForeground(boolean background);

    void pause();

    void resume();

    void flush();

    String getChannelId(Context context, String packageName);

    void registerReceiver(BroadcastReceiver receiver);

    void unregisterReceiver(BroadcastReceiver receiver);

    void registerCallback(@Nullable MessageReceiver<?> receiver);

    void unregisterCallback(@Nullable MessageReceiver<?> receiver);

    void handleIntent(Intent intent);

    void registerMessageHandler(@Nullable OfflineListener handler);

    void unregisterMessageHandler(@Nullable OfflineListener handler);

    void registerMessageType(@Nullable PushSender handler);

    void unregisterMessageType(@Nullable PushSender handler);

    /**
     * May return null. PushManager also returns null here when no implementation exists.
     */
    @Nullable
    PushSession getSession();
    void initialize();

    void addDataListener(@Nullable AbsPushRcvDataListener listener);

    void removeDataListener(@Nullable AbsPushRcvDataListener listener);

    /**
     * PushManager replaces the BigInteger results of the send methods with null when no
     * implementation is registered, so callers must null-check them.
     */
    BigInteger sendMessage(int messageType, Message message);
    BigInteger sendTypedMessage(MsgType msgType, Message message);
    BigInteger sendBinaryMsg(int messageType, BinaryMsg msg);
    /**
     * PushManager passes its argument named type into offsetInHeader unchanged.
     */
    BigInteger sendRawMsg(int offsetInHeader, byte[] msg);
    void disconnect();
    void clear();
    void removeConnectionListener(@Nullable IConnectionRspListener connectionRspListener);
    boolean isStarted();
    void release();
    boolean isRunning();

    /**
     * Compile-time int constants are inlined into the code that uses them, so changing a value
     * here takes effect only after those callers are recompiled.
     */
    interface MessageType {
        /**
         * The first five codes run consecutively from 0 to 4. The remaining codes are spread out,
         * and the last one declared below, 2076, continues the 2072 to 2075 run.
         */
        int KF_MSG_SHOW_TYPE_TEXT = 0;
        int KF_MSG_SHOW_TYPE_TTS = 1;
        int KF_MSG_SHOW_TYPE_VOICE = 2;
        int KF_MSG_SHOW_TYPE_IMAGE = 3;
        int KF_MSG_SHOW_TYPE_HIGH_RISK_RECORD = 4;
        int TYPE_CHANGE_DESTINATION_IN_SERVING = 54;
        int TYPE_CHANGE_DESTINATION_IN_SERVING_WITH_SALE_ORDER = 111;
        int TYPE_CHANGE_DESTINATION_IN_SERVING_WALK = 202;
        int TYPE_CHANGE_DEPARTURE_IN_SERVING = 114;
        int TYPE_CANCELLED_BY_PASSENGER = 13;

        int TYPE_RECEIVE_PUSH_MSG_IN_SERVING = 35;
        int TYPE_GET_CONFIG = 22;

        int TYPE_PAY_PUSH_MSG = 303;
        int TYPE_INTERRUPT_PUSH_MSG = 301;
        int TYPE_DRUNK_WAKE_MSG = 2089;

        int TYPE_DRIVER_START_QUEUE = 2000;
        int TYPE_DRIVER_EXIT_QUEUE = 2001;
        int TYPE_DRIVER_ORDER_CANCELLED_RETRY_QUEUE = 2002;

        int TYPE_SHOW_DISPATCH_CARD = 2050;
        int TYPE_HIDE_DISPATCH_CARD = 2051;
        int TYPE_SIGN_IN_CARD = 2060;
        int TYPE_TIRED_DRIVE_CARD = 2070;
        int TYPE_TIRED_DRIVE_CARD_DISMISS = 2071;
        int TYPE_USER_PAY_SUCCESS = 2072;
        int TYPE_SHOW_SAFETY_CARD = 2073;
        int TYPE_SHOW_SAFETY_DIALOG = 2074;
        int TYPE_CASH_QR_PAY = 2075;

        /**
         * 旅途中取消
         */
        int TYPE_TRAVEL_CANCEL = 3300;
        /**
         * 新的组合支付描述文案推送
         */
        int TYPE_NEW_COMBO_TIPS = 2076;
    }

}
