/*
 * Supplies the status bar with message-box data from a push channel and from a network request,
 * and keeps the newest message in a StatusCache. A push payload is rebroadcast locally by
 * TravelMsgDiPushListener and then received by pushReceiver. Both this path and fetchMsgFromNet
 * pass through notifyListener, which forwards a message only if the cache accepts it. loadMsgBox
 * answers from the cache when the cache is current enough, and otherwise starts a fetch whose
 * result goes to the listener. Call registerPushReceiver before pushes are expected, and call
 * destroy to unregister the receiver and drop the listener.
 */
package com.peltelin.driver.order_serving.serving.component.statusbar.model.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import push.PushSender;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.google.gson.Gson;
import com.peltelin.driver.order_serving.serving.component.statusbar.model.IReqCallBack;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import app.common2.ApplicationUtils;

public class StatusDataManager {
    public static final String TAG = "StatusDataManager";
    public static final String ACTION_RECEIVE_MSG_BY_PUSH = "action_receive_msg_by_push";

    public interface OnReceiveNewMsgListener {
        void onReceiveNewMsg(MsgBoxData.GetMsgBox data);
    }

    /**
     * Turns an incoming push into a local broadcast, so the push is handled through the same
     * receiver registered by registerPushReceiver.
     */
    public static class TravelMsgDiPushListener implements PushSender {

        @Override
        public void sendMessage(@Nullable String s) throws Throwable {
            // The action and extra key must match the ones that pushReceiver filters on and reads,
            // or the payload is lost.
            Intent intent = new Intent(ACTION_RECEIVE_MSG_BY_PUSH);
            intent.putExtra("parameter_receive_msg_data_by_push", s);
           LocalBroadcastManager.getInstance(ApplicationUtils.getApplication()).sendBroadcast(intent);
        }

        @Override
        public int getType() {
            return 35;
        }
    }

    public OnReceiveNewMsgListener listener;

    public void setOnReceiveNewMsgListener(OnReceiveNewMsgListener listener) {
        this.listener = listener;
    }

    public final StatusCache cache = new StatusCache();
    public final StatusNet net = new StatusNet();


    /**
     * Unregisters the receiver before clearing the listener. After this call, a late network
     * success reaches notifyListener with a null listener and is ignored.
     */
    public void destroy() {
        unregisterPushReceiver();
        listener = null;
    }

    public void registerPushReceiver() {
        BroadcastUtil.registerReceiver(pushReceiver, ACTION_RECEIVE_MSG_BY_PUSH);
    }

    public void unregisterPushReceiver() {
        BroadcastUtil.unregisterReceiver(pushReceiver);
    }

    /**
     * Returns null when Gson throws, and also for a null source, so callers must accept null.
     */
    public final MsgBoxData.GetMsgBox parseMsg(String source) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(source, MsgBoxData.GetMsgBox.class);
        } catch (Exception e) {
            AppLog.getLogger().f(Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * The listener check comes first, so without a listener a message is not cached at all. Null
     * or older-status messages fail saveMsg and are not forwarded.
     */
    public final void notifyListener(MsgBoxData.GetMsgBox data) {
        if (listener != null && cache.saveMsg(data)) {
            listener.onReceiveNewMsg(data);
        }
    }

    public final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String msg = intent.getStringExtra("parameter_receive_msg_data_by_push");
            AppLog.getLogger().d("push msg = " + msg);
            AppLog.getLogger().f("push msg = " + msg);
            // A missing extra or bad JSON gives null here, which notifyListener then ignores.
            MsgBoxData.GetMsgBox data = parseMsg(msg);
            notifyListener(data);
        }
    };

    /**
     * Failures are ignored. Only a successful payload reaches the listener, and only if the cache
     * accepts it.
     */
    public void fetchMsgFromNet(int type, String oid) {
        net.requestMsgBox(type, oid, new IReqCallBack<MsgBoxData.GetMsgBox>() {
            @Override
            public void success(MsgBoxData.GetMsgBox data) {
                notifyListener(data);
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * The callback is used only on the cache path. On the network path the callback is never
     * called, and the result is sent to the listener set with setOnReceiveNewMsgListener.
     */
    public void loadMsgBox(int type, String oid, IReqCallBack<MsgBoxData.GetMsgBox> callBack) {
        CommonNOrderInfo order = OrderCache.getInstance().getOrder(oid);
        MsgBoxData.GetMsgBox cacheData = cache.getLatestMsg();

        // 缓存中的数据比订单数据新，而且不为null才使用
        if (order != null && cacheData != null && cacheData.status >= order.mStatus) {
            if (callBack != null) {
                callBack.success(cacheData);
                AppLog.getLogger().d(TAG, "get2 msg from cache");
                AppLog.getLogger().f("get2 msg from cache");
            }
        } else {
            fetchMsgFromNet(type, oid);
            AppLog.getLogger().d(TAG, "get2 msg from http");
            AppLog.getLogger().f("get2 msg from http");
        }
    }

}
