package com.didi.sdk.business.core.broadorder;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import com.didi.sdk.business.api.AnalyticsTracker;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.AppState;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFiltering;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilteringPolicy;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil;
import com.didi.sdk.tools.utils.Schedulers;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the broadcast-order flow: a received order is cached, queued and shown (or dropped by the
 * filters); its expiry, recovery, sounds and filtering reports go through here.
 */
public class BroadOrderManager {
    private static final String TAG = "BroadOrderManager -> ";

    private static volatile BroadOrderManager instance;

    public static BroadOrderManager getInstance() {
        if (instance == null) {
            synchronized (BroadOrderManager.class) {
                if (instance == null) {
                    instance = new BroadOrderManager();
                }
            }
        }
        return instance;
    }

    private BroadOrderManager() {
        // A cached order is shown again (or dropped) when the app comes back to the foreground.
        AppState.getInstance().addForegroundStateListener(new BroadOrderRecovery());
    }

    private final BroadOrderConfig config = new BroadOrderConfig();
    private final BroadOrderCache cache = new BroadOrderCache(config);
    /** Orders received and waiting to be shown, oldest first. */
    public final List<BroadOrder> pendingOrders = new CopyOnWriteArrayList<>();
    private final List<RecoveryCallback> recoveryCallbacks = new CopyOnWriteArrayList<>();
    private volatile Runnable timeoutTask;

    public BroadOrderCache getCache() {
        return cache;
    }

    public BroadOrderCache getOrderCache() {
        return cache;
    }

    public BroadOrderConfig getConfig() {
        return config;
    }

    public Runnable getTimeoutTask() {
        return timeoutTask;
    }

    public boolean isEnabled() {
        return ManualStatusFilter.isListening();
    }

    public boolean hasCachedOrder() {
        return !cache.isNoOrder();
    }

    /** Activities marked OrderFiltering(DISCARD) may not have a broadcast order shown over them. */
    public boolean isActivityAllowed(Activity activity) {
        if (activity == null) {
            return true;
        }
        OrderFiltering filtering = activity.getClass().getAnnotation(OrderFiltering.class);
        return filtering == null || filtering.value() != OrderFilteringPolicy.DISCARD;
    }

    public void addRecoveryCallback(RecoveryCallback callback) {
        if (callback != null) {
            recoveryCallbacks.add(callback);
        }
    }

    /**
     * A broadcast order arrived: unless listening is off or the order expired, it is cached,
     * queued, timed out at its expiry and shown.
     */
    public void onBroadOrderReceived(BroadOrder order) {
        if (order == null || !isEnabled() || order.isExpired()) {
            AppLog.getLogger().info(TAG + "drop broad order " + (order == null ? null : order.mOid));
            return;
        }
        order.receiveTime = System.currentTimeMillis();
        cache.setOrder(order);
        pendingOrders.add(order);
        scheduleTimeout(order);
        BroadOrderTechOmegaUtil.startBroadOrderPageMonitor(order.mOid);
        FlavorBroadOrderManager.processBroadOrderToBeShown(order);
    }

    /** Shows again an order restored from the cache (app back in the foreground). */
    public void recover(BroadOrder order) {
        if (order == null) {
            return;
        }
        AppLog.getLogger().info(TAG + "recover " + order.mOid);
        if (!pendingOrders.contains(order)) {
            pendingOrders.add(order);
        }
        for (RecoveryCallback callback : recoveryCallbacks) {
            callback.onRecover(order);
        }
        FlavorBroadOrderManager.processBroadOrderToBeShown(order);
    }

    /** The order is not shown: it leaves the queue and the filtering is reported. */
    public void filterOrder(BroadOrder order, int filterType) {
        pendingOrders.remove(order);
        Map<String, Object> params = new HashMap<>();
        params.put("oid", order.mOid);
        params.put("filter_type", filterType);
        AnalyticsTracker.getInstance().trackEvent("hh_broadorder_filter", params);
    }

    /** Key of an order and a result code: the order id's hash in the high bits, the code low. */
    public BigInteger calculateOrderKey(BroadOrderI order, int code) {
        String oid = order == null ? null : order.getOrderId();
        long hash = oid == null ? 0 : oid.hashCode() & 0xffffffffL;
        return BigInteger.valueOf(hash).shiftLeft(32).or(BigInteger.valueOf(code & 0xffffffffL));
    }

    /** Plays a sound for the order; the player's audio session id, or -1 when it cannot play. */
    public int playOrderSound(BroadOrder order, int rawResId) {
        Context context = ContextProvider.getInstance().getAppContext();
        MediaPlayer player = context == null ? null : MediaPlayer.create(context, rawResId);
        if (player == null) {
            AppLog.getLogger().info(TAG + "no sound for " + (order == null ? null : order.mOid));
            return -1;
        }
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        return player.getAudioSessionId();
    }

    /** The order was accepted: the queue drops it and the accept sound plays. */
    public void showAcceptTip(BroadOrder order, int rawResId) {
        pendingOrders.remove(order);
        playOrderSound(order, rawResId);
    }

    private void scheduleTimeout(final BroadOrder order) {
        if (order.mExpireTime <= 0) {
            return;
        }
        cache.cancelTimeoutTask();
        timeoutTask = () -> {
            pendingOrders.remove(order);
            cache.postCancelResult(new BroadOrderStriveResult(order.mOid));
        };
        Schedulers.postDelayed(timeoutTask, Math.max(0, order.mExpireTime - System.currentTimeMillis()));
    }
}
