/*
 * Static entry point to the push stack. init stores the application context, then initialises
 * SystemUtil, loads the DPushManager config before starting push, runs PushInitializer and starts
 * MessagePuller, in that order. Subscription calls go to SubscribeCenter, connection calls to
 * DPushManager, and sending to PushDispatcher. The static appContext is shared state read by
 * getContext and, through it, by AbstractDeviceInfo.getOS, so init must run before those are used.
 */
package com.didi.sdk.messagecenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.push.MessageBinder;
import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.messagecenter.pull.MessagePuller;
import com.didi.sdk.push.http.MsgGateRequest;
import com.didi.sdk.push.manager.DPushManager;
import com.didi.sdk.util.SystemUtil;
import com.squareup.wire.Message;

import modules.ModuleRegistry;
import extension.PushModule;
import startup.PushInitializer;

/**
 * PushClient2 是消息中台的外部使用入口，包括查收消息
 */
public class PushClient2 {

    /**
     * Holds the application context rather than the context passed in, so keeping it static does
     * not keep a screen alive.
     */
    public static Context appContext;

    /**
     * Within this class only setDebug sets it; it records that the debug PushModule was
     * registered, not whether init ran.
     */
    public static boolean initialized;

    public static void init(Context context) {
        appContext = context.getApplicationContext();

        SystemUtil.init(context);

        DPushManager.getInstance().initPushConfig(context);
        DPushManager.getInstance().initPush(context);

        PushInitializer.getInstance().init();

        MessagePuller.getInstance().start(context);
    }

    public static void setDebug(boolean debug) {

        // Passing false does nothing: no module is unregistered and the flag is left as it is.
        if (!debug) {
            return;
        }

        if (initialized){
            return;
        }

        // The flag is set before registering, so any later setDebug(true) returns early and
        // PushModule is registered once.
        initialized = true;

        ModuleRegistry.getInstance().register(new PushModule());
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * set push HOST
     */
    public static void setHost(String host) {
        MsgGateRequest.setHost(host);
    }

    /**
     * Binds a plain object; subscribe binds a LifecycleOwner through forOwner instead. Each
     * deprecated variant calls the same SubscribeCenter method as its counterpart.
     */
    public static MessageBinder.Binding forSubscriber(Object subscriber) {
        return SubscribeCenter.getInstance().forTarget(subscriber);
    }

    @Deprecated
    public static MessageBinder.Binding forSubscriberDeprecated(Object subscriber) {
        return SubscribeCenter.getInstance().forTarget(subscriber);
    }

    public static MessageBinder.Binding subscribe(LifecycleOwner owner) {
        return SubscribeCenter.getInstance().forOwner(owner);
    }

    @Deprecated
    public static MessageBinder.Binding subscribeDeprecated(LifecycleOwner owner) {
        return SubscribeCenter.getInstance().forOwner(owner);
    }

    public static void release2(Object target) {
        SubscribeCenter.getInstance().release(target);
    }

    public static void bind(Object target,  Class<? extends PushMessage> messageClz){
        SubscribeCenter.getInstance().bindType(target, messageClz);
    }

    public static void connect(Context context) {
        DPushManager.getInstance().connectAccount(context);

        // After the account connects, the puller started by init is resumed.
        MessagePuller.getInstance().resume();
    }

    public static boolean isConnected2(){
        return DPushManager.getInstance().isConnected();
    }

    public static void startPush2(){
        DPushManager.getInstance().startPush();
    }

    public static void stopPush2(){
        DPushManager.getInstance().stopPush();
    }

    public static void send(Message message) {
        PushDispatcher.getInstance().send(message);
    }

    public static void sendMessage(Message message, ResponseCallback callback) {
        // The callback receives a Response2 with return code, message type and sequence id; the
        // overload below also passes an explicit message type.
        PushDispatcher.getInstance().sendWithCallback(message, callback);
    }

    public static void sendMessage(int type, Message message, ResponseCallback callback) {
        PushDispatcher.getInstance().sendWithCallback(type, message, callback);
    }

    public static void dispatch(int type, Message message) {
        // Unlike send, this hands PushDispatcher an explicit type together with the message.
        PushDispatcher.getInstance().dispatch(type, message);
    }

}
