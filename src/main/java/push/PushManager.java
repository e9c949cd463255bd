/*
 * Acts as a process-wide facade over whatever PushService implementation ServiceFinder supplies
 * when the object is built. The lookup happens once, in the constructor, and its result is kept in
 * the final service field, so a manager never switches implementations later. Each interface
 * method checks that field and forwards its arguments unchanged. When the field is null the call
 * does nothing, boolean queries return false and methods returning an object return null. Calls
 * made while no implementation exists are dropped rather than stored, so nothing is replayed
 * later.
 */
package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;

import spi.ServiceFinder;

/**
 * Forwards every call to the registered {@link PushService} implementation, if there is one.
 */
public final class PushManager implements push.PushService {

    /**
     * Set only by the no-argument constructor. Null means the lookup found no implementation, and
     * every method below guards on it.
     */
    public final PushService service;

    /**
     * The bootstrap argument is never read; this constructor only delegates, which is why
     * InstanceHolder can pass null.
     */
    public PushManager(PushBootstrap bootstrap) {
        this();
    }

    public PushManager() {
        // Each construction performs its own lookup, so instances made with new do not share the
        // singleton's field.
        service = ServiceFinder.of(PushService.class).get();
    }

    /**
     * Touching InstanceHolder triggers its class initialization on the first call. The JVM runs
     * that initialization once and under a lock, so the singleton is built lazily without explicit
     * synchronization.
     */
    public static final PushManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final void registerCallback(MessageReceiver<?> receiver) {
        if (service != null) {
            service.registerCallback(receiver);
        }
    }

    @Override
    public final void setDeviceId(String id) {
        if (service != null) {
            service.setDeviceId(id);
        }
    }

    @Override
    public final boolean isConnected() {
        // Short-circuit && keeps the delegate from being called when it is absent, giving false
        // instead; isRunning and isStarted follow the same pattern.
        return service != null && service.isConnected();
    }

    @Override
    public final void addConnectionListener(IConnectionRspListener connectionRspListener) {
        if (service != null) {
            service.addConnectionListener(connectionRspListener);
        }
    }

    @Override
    public final void registerMessageHandler(OfflineListener handler) {
        if (service != null) {
            service.registerMessageHandler(handler);
        }
    }

    @Override
    public final void reconnect() {
        if (service != null) {
            service.reconnect();
        }
    }

    @Override
    public final void registerMessageType(PushSender handler) {
        if (service != null) {
            service.registerMessageType(handler);
        }
    }

    @Override
    public final void initialize() {
        // Nothing here makes initialize run before other calls; any required order is left to the
        // implementation.
        if (service != null) {
            service.initialize();
        }
    }

    @Override
    public final void addDataListener(AbsPushRcvDataListener listener) {
        if (service != null) {
            service.addDataListener(listener);
        }
    }

    @Override
    public final BigInteger sendRawMsg(int type, byte[] msg) {
        if (service != null) {
            return service.sendRawMsg(type, msg);
        }
        return null;
    }

    @Override
    public final void removeDataListener(AbsPushRcvDataListener listener) {
        if (service != null) {
            service.removeDataListener(listener);
        }
    }

    @Override
    public final String getChannelId(Context context, String packageName) {
        if (service != null) {
            return service.getChannelId(context, packageName);
        }
        return null;
    }

    @Override
    public final void unregisterCallback(MessageReceiver<?> receiver) {
        if (service != null) {
            service.unregisterCallback(receiver);
        }
    }

    @Override
    public final BigInteger sendBinaryMsg(int type, BinaryMsg msg) {
        if (service != null) {
            return service.sendBinaryMsg(type, msg);
        }
        return null;
    }

    @Override
    public final void pause() {
        if (service != null) {
            service.pause();
        }
    }

    @Override
    public final void resume() {
        if (service != null) {
            service.resume();
        }
    }

    @Override
    public final void registerReceiver(BroadcastReceiver receiver) {
        if (service != null) {
            service.registerReceiver(receiver);
        }
    }

    @Override
    public final boolean isRunning() {
        return service != null && service.isRunning();
    }

    @Override
    public final void unregisterMessageHandler(OfflineListener handler) {
        if (service != null) {
            service.unregisterMessageHandler(handler);
        }
    }

    @Override
    public final void disconnect() {
        if (service != null) {
            service.disconnect();
        }
    }

    @Override
    public final PushSession getSession() {
        // Follows the same null-on-absence rule as the send methods, written as an early return.
        if (service == null) return null;
        return service.getSession();
    }

    @Override
    public final void setSession(PushSession session) {
        if (service != null) {
            service.setSession(session);
        }
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (service != null) {
            service.handleIntent(intent);
        }
    }

    @Override
    public final void flush() {
        if (service != null) {
            service.flush();
        }
    }

    @Override
    public final boolean isStarted() {
        return service != null && service.isStarted();
    }

    @Override
    public final void setAutoReconnect(boolean auto) {
        if (service != null) {
            service.setAutoReconnect(auto);
        }
    }

    @Override
    public final void setForeground(boolean background) {
        if (service != null) {
            service.setForeground(background);
        }
    }

    @Override
    public final void clear() {
        if (service != null) {
            service.clear();
        }
    }

    @Override
    public final void removeConnectionListener(IConnectionRspListener connectionRspListener) {
        if (service != null) {
            service.removeConnectionListener(connectionRspListener);
        }
    }

    @Override
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        if (service != null) {
            service.unregisterReceiver(receiver);
        }
    }

    @Override
    public final void unregisterMessageType(PushSender handler) {
        if (service != null) {
            service.unregisterMessageType(handler);
        }
    }

    @Override
    public final BigInteger sendMessage(int messageType, Message message) {
        if (service != null) {
            return service.sendMessage(messageType, message);
        }
        return null;
    }

    @Override
    public final BigInteger sendTypedMessage(MsgType msgType, Message message) {
        if (service != null) {
            return service.sendTypedMessage(msgType, message);
        }
        return null;
    }

    @Override
    public final void release() {
        // Forwarded without clearing the service field, so the manager keeps delegating to the
        // same implementation after release.
        if (service != null) {
            service.release();
        }
    }

    @Override
    public final void startPush() {
        if (service != null) {
            service.startPush();
        }
    }

    @Override
    public final void stopPush() {
        if (service != null) {
            service.stopPush();
        }
    }

    /**
     * Holder for the lazy singleton. Because it is public, code can also read INSTANCE directly,
     * and that access likewise triggers initialization on first use.
     */
    public static final class InstanceHolder {
        /**
         * Built through the bootstrap constructor with null, which reaches the same lookup as the
         * no-argument constructor.
         */
        public static final PushManager INSTANCE = new PushManager(null);
    }

}
