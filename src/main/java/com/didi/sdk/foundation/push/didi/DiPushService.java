package com.didi.sdk.foundation.push.didi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.dpush.PushRecvDataManager;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.push.didi.connection.PushConnService;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.didi.support.notification.NotificationChannels;
import com.squareup.wire.Message;

import java.math.BigInteger;

import push.MessageReceiver;
import push.OfflineListener;
import push.PushReceiver;
import push.PushSender;
import push.PushService;
import push.PushSession;
import spi.ServiceFinder;

/**
 * The app's PushService (META-INF/services/push.PushService), over DiPushCenter and the push
 * link: MessageReceivers are DiPushCenter's DMC listeners, PushSenders and the registered
 * PushReceiver providers its common listeners, OfflineListeners its start listeners.
 */
public class DiPushService implements PushService {

    /** Intent extras of a push handed in by intent (handleIntent). */
    public static final String EXTRA_PUSH_TYPE = "push_type";
    public static final String EXTRA_PUSH_DATA = "push_data";

    private volatile String deviceId;
    private volatile PushSession session;
    private volatile boolean autoReconnect;
    private volatile boolean foreground;
    private volatile boolean started;
    private volatile boolean initialized;

    /** Hands a PushReceiver the pushes of its type, as a sender. */
    static final class ReceiverSender implements PushSender {
        final PushReceiver receiver;

        ReceiverSender(PushReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public int getType() {
            return receiver.getType();
        }

        @Override
        public void sendMessage(String msg) throws Throwable {
            receiver.onReceive(msg);
        }
    }

    /** Registers the PushReceiver providers; once. */
    @Override
    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        for (PushReceiver receiver : ServiceFinder.load(PushReceiver.class)) {
            DiPushCenter.INSTANCE.addPushSender(new ReceiverSender(receiver));
        }
    }

    @Override
    public void setDeviceId(String id) {
        deviceId = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public boolean isConnected() {
        return DiPushCenter.INSTANCE.isConnected();
    }

    @Override
    public void addConnectionListener(IConnectionRspListener connectionRspListener) {
        DiPushCenter.INSTANCE.addConnRspListener(connectionRspListener);
    }

    @Override
    public void removeConnectionListener(IConnectionRspListener connectionRspListener) {
        DiPushCenter.INSTANCE.removeConnRspListener(connectionRspListener);
    }

    @Override
    public void setSession(PushSession session) {
        this.session = session;
    }

    @Override
    public PushSession getSession() {
        return session;
    }

    @Override
    public void startPush() {
        started = true;
        DiPushCenter.INSTANCE.startPushDefault();
    }

    @Override
    public void stopPush() {
        started = false;
        DiPushCenter.INSTANCE.stopPushService();
        DiPushCenter.INSTANCE.disconnectPush();
    }

    @Override
    public void reconnect() {
        DiPushCenter.INSTANCE.disconnectPush();
        DiPushCenter.INSTANCE.startPushDefault();
    }

    /** Kept for the link; the stand-in link never drops by itself, so there is nothing to redo. */
    @Override
    public void setAutoReconnect(boolean auto) {
        autoReconnect = auto;
    }

    @Override
    public void setForeground(boolean background) {
        foreground = background;
    }

    @Override
    public void pause() {
        DiPushCenter.INSTANCE.pausePushService();
    }

    @Override
    public void resume() {
        DiPushCenter.INSTANCE.startPushDefault();
    }

    /** The link sends each message at once, so nothing is held back to flush. */
    @Override
    public void flush() {
    }

    /** Push notifications go to the new-message channel. */
    @Override
    public String getChannelId(Context context, String packageName) {
        return NotificationChannels.getNewMessageChannel(context);
    }

    /** The receiver gets the link's offline and online broadcasts. */
    @Override
    public void registerReceiver(BroadcastReceiver receiver) {
        DiPushCenter.INSTANCE.broadcastLinkOffline(receiver);
        DiPushCenter.INSTANCE.broadcastLinkOnline(receiver);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastUtil.unregisterReceiver(receiver);
    }

    @Override
    public void registerCallback(MessageReceiver<?> receiver) {
        DiPushCenter.INSTANCE.addDmcListener(receiver);
    }

    @Override
    public void unregisterCallback(MessageReceiver<?> receiver) {
        DiPushCenter.INSTANCE.removeDmcListener(receiver);
    }

    /** A push handed in by intent (EXTRA_PUSH_TYPE, EXTRA_PUSH_DATA) goes to the receive side. */
    @Override
    public void handleIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_PUSH_TYPE)) {
            return;
        }
        byte[] data = intent.getByteArrayExtra(EXTRA_PUSH_DATA);
        PushRecvDataManager.getInstance().dispatch(intent.getIntExtra(EXTRA_PUSH_TYPE, 0), null, data);
    }

    @Override
    public void registerMessageHandler(OfflineListener handler) {
        DiPushCenter.INSTANCE.addStartListener(handler);
    }

    @Override
    public void unregisterMessageHandler(OfflineListener handler) {
        DiPushCenter.INSTANCE.removeStartListener(handler);
    }

    @Override
    public void registerMessageType(PushSender handler) {
        DiPushCenter.INSTANCE.addPushSender(handler);
    }

    @Override
    public void unregisterMessageType(PushSender handler) {
        DiPushCenter.INSTANCE.removeMessageReceiver(handler);
    }

    @Override
    public void addDataListener(AbsPushRcvDataListener listener) {
        DiPushCenter.INSTANCE.addDynamicListener(listener);
    }

    @Override
    public void removeDataListener(AbsPushRcvDataListener listener) {
        DiPushCenter.INSTANCE.removeDynamicListener(listener);
    }

    @Override
    public BigInteger sendMessage(int messageType, Message message) {
        return DiPushCenter.sendMessage(messageType, message);
    }

    @Override
    public BigInteger sendTypedMessage(MsgType msgType, Message message) {
        return DiPushCenter.sendMessage(msgType, message);
    }

    @Override
    public BigInteger sendBinaryMsg(int messageType, BinaryMsg msg) {
        return DiPushCenter.sendBytes(messageType, msg.toByteArray());
    }

    @Override
    public BigInteger sendRawMsg(int offsetInHeader, byte[] msg) {
        return DiPushCenter.sendBytes(offsetInHeader, msg);
    }

    @Override
    public void disconnect() {
        DiPushCenter.INSTANCE.disconnectPush();
    }

    /** Forgets the session and device id. */
    @Override
    public void clear() {
        session = null;
        deviceId = null;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void release() {
        started = false;
        DiPushCenter.INSTANCE.destroy();
    }

    @Override
    public boolean isRunning() {
        return PushConnService.isRunning();
    }
}
