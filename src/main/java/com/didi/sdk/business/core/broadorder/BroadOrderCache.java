/*
 * Holds at most one broadcast order at a time, writes it to per-driver key-value storage when it
 * is an auto-broadcast order, and passes strive, cancel, refuse and change results on to
 * registered listeners. Each post method first checks that the result's order id matches the held
 * order, so results for a replaced or cleared order are dropped. setOrder clears the previous
 * order's monitor, stored copy and timeout task before taking the new one, while refreshOrder
 * swaps in a newer copy only when the id is the same. A location-report listener turns an expired
 * held order into a cancel result, and a login listener switches storage to the new driver's
 * store.
 */
package com.didi.sdk.business.core.broadorder;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.KeyValueStorage;
import com.didi.sdk.business.api.StorageManager;
import com.didi.sdk.business.api.StrivedOrderTracker;
import com.didi.sdk.business.core.broadorder.model.BaseBroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didi.sdk.tools.utils.Schedulers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BroadOrderCache implements IBroadOrderCache {
    public static final int DEFAULT_ASSIGN_TYPE = -1;
    public static final String LOG_PREFIX = "BroadOrderCache -> ";

    /**
     * Backed by a ConcurrentHashMap, so adds and removes from other threads need no lock on the
     * cache, and adding the same listener twice leaves one entry.
     */
    public final Set<IOnBroadOrderResultListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * The store name ends in the current driver id, which keeps each driver's saved order apart;
     * loginListener replaces this field after each login.
     */
    public KeyValueStorage.Store storage = StorageManager.getInstance().getStorage("hh_broadorder_broadOrderCache" + DriverInfo.getInstance().getId());

    @NonNull
    public BroadOrderConfig config;

    /**
     * Volatile so that reads outside the lock, such as in notifyOrderChanged, see the latest write
     * made by the synchronized setters.
     */
    public volatile BroadOrder order = null;

    public BroadOrderCache(@NonNull BroadOrderConfig config) {
        this.config = config;
        LocationReportBusinessService.getInstance().addReportListener(reportListener);
        DriverInfo.getInstance().addLoginStateListener(loginListener);
    }

    /**
     * Stays at DEFAULT_ASSIGN_TYPE (-1) until setAssignType is called.
     */
    public int assignType = DEFAULT_ASSIGN_TYPE;

    @Override
    public synchronized BroadOrder getOrder() {
        return order;
    }

    @Override
    public synchronized void setOrder(@NonNull BroadOrder newOrder) {
        log("BroadOrderCache -> setOrderV2 " + newOrder.mOid);
        // clear() runs first, so the old order's monitor is stopped, its stored copy removed and
        // any pending timeout task cancelled before the new order takes over.
        clear();
        this.order = newOrder;
        // Persists the order only when its isAutoBroadOrder flag is set; see saveOrder.
        saveOrder(order);

        BroadOrderTechOmegaUtil.startCacheClearMonitor(order.mOid);
    }

    /**
     * Unlike setOrder, this does not put the restored order into the order field; it only returns
     * it, or null when nothing valid is stored.
     */
    public BroadOrder loadOrder() {
        return loadOrderFromStorage();
    }

    @Override
    public synchronized void clear() {
        log("BroadOrderCache -> clearV2 ");
        // The order is read before it is nulled so the monitor for its id can be stopped; when no
        // order is held, null is passed as the id.
        BaseBroadOrder o = getOrder();
        BroadOrderTechOmegaUtil.stopOrderCacheMonitor(o != null ? o.mOid : null);
        order = null;
        clearStoredOrder();
        cancelTimeoutTask();
    }

    @Override
    public boolean isNoOrder() {
        return getOrder() == null;
    }

    @Override
    public void postStriveResult(final BroadOrderStriveResult r) {
        // Results for any other id, or results that arrive while no order is held, are ignored;
        // isTheSameOrder logs which of the two cases applied.
        if (!isTheSameOrder(r.getOrderID())) {
            return;
        }

        log(LOG_PREFIX + "postResultOrderStrivedV2");

        BroadOrder order = getOrder();
        if (order != null) {
            // The held order goes through the manager's filter with the AssignOtherStrived type
            // before any listener runs.
            BroadOrderManager.getInstance().filterOrder(order, DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }

        // Iterates over a snapshot, so a listener may add or remove itself during its callback
        // without changing who is called in this round.
        List<IOnBroadOrderResultListener> lns = new ArrayList<>(listeners);
        for (IOnBroadOrderResultListener ln : lns) {
            ln.onStriveResult(r);
        }
    }

    @Override
    public void postStriveSucceeded(BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) {
            return;
        }

        log(LOG_PREFIX + "postResultStriveSucceedV2");
        // Stamps the success time in config, both in memory and in storage, and marks the order as
        // strived before listeners are told.
        config.recordLastStriveSuccessTime();
        StrivedOrderTracker.getInstance().markStrived(result.getOrderID());
        List<IOnBroadOrderResultListener> lns = new ArrayList<>(listeners);
        for (IOnBroadOrderResultListener ln : lns) {
            ln.onStriveSucceeded(result);
        }
    }

    public void postStriveFailed(BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) {
            return;
        }

        log(LOG_PREFIX + "postResultStrivedFailedV2");
        BroadOrder order = getOrder();
        if (order != null) {
            BroadOrderManager.getInstance().filterOrder(order, DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }
        List<IOnBroadOrderResultListener> lns = new ArrayList<>(listeners);
        for (IOnBroadOrderResultListener ln : lns) {
            ln.onStriveFailed(result);
        }
    }

    @Override
    public void postCancelResult(BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) {
            return;
        }
        log(LOG_PREFIX + "postResultOrderCanceledFromApiV2");

        // In this method listeners are called before the order is filtered, the reverse of the
        // other post methods.
        List<IOnBroadOrderResultListener> lns = new ArrayList<>(listeners);
        for (IOnBroadOrderResultListener ln : lns) {
            ln.onCancelResult(result);
        }
        BroadOrder order = getOrder();
        if (order != null) {
            BroadOrderManager.getInstance().filterOrder(order, DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }
    }

    public void postCancelFromPush(BroadOrderResultCancelled cancelled) {
        if (!isTheSameOrder(cancelled.mOrderId)) {
            return;
        }
        log(LOG_PREFIX + "postResultOrderCanceledFromPushV2");
        BroadOrder order = getOrder();
        if (order != null) {
            BroadOrderManager.getInstance().filterOrder(order, DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }
        List<IOnBroadOrderResultListener> lns = new ArrayList<>(listeners);
        for (IOnBroadOrderResultListener ln : lns) {
            ln.onCancelFromPush(cancelled);
        }
    }

    public void postRefuseSucceeded(BroadOrderRefuseResponse response) {
        if (!isTheSameOrder(response.oid)) {
            return;
        }
        log(LOG_PREFIX + "postResultRefuseSucceedV2");
        List<IOnBroadOrderResultListener> lns = new ArrayList<>(listeners);
        for (IOnBroadOrderResultListener ln : lns) {
            ln.onRefuseSucceeded(response);
        }
    }

    public void postRefuseFailed(BroadOrderRefuseResponse response) {
        if (!isTheSameOrder(response.oid)) {
            return;
        }
        log(LOG_PREFIX + "postResultRefuseFailedV2");
        List<IOnBroadOrderResultListener> lns = new ArrayList<>(listeners);
        for (IOnBroadOrderResultListener ln : lns) {
            ln.onRefuseFailed(response);
        }
    }

    @Override
    public void addResultListener(IOnBroadOrderResultListener l) {
        listeners.add(l);
    }

    @Override
    public void removeResultListener(IOnBroadOrderResultListener l) {
        listeners.remove(l);
    }

    /**
     * 订单刷新
     * 订单号与缓存订单一致时，用新订单替换缓存，并保留缓存订单的本地字段
     */
    public synchronized boolean refreshOrder(BroadOrder newOrder) {
        // Example: with oid A held, refreshing with A copies the local fields and returns true;
        // refreshing with B leaves the cache as it is and returns false, as does any refresh while
        // no order is held.
        BroadOrder cacheOrder = order;
        if (cacheOrder != null && cacheOrder.mOid.equals(newOrder.mOid)) {
            log(LOG_PREFIX + "refreshOrderV2 " + newOrder.mOid);
            newOrder.mPullType = cacheOrder.mPullType;
            newOrder.receiveTime = cacheOrder.receiveTime;
            newOrder.mIsSerial = cacheOrder.mIsSerial;
            newOrder.isRecoveryFromCache = cacheOrder.isRecoveryFromCache;
            // isAutoBroadOrder is copied before saveOrder runs, so the refreshed order is
            // persisted exactly when the cached one would have been.
            newOrder.isAutoBroadOrder = cacheOrder.isAutoBroadOrder;

            order = newOrder;
            saveOrder(newOrder);
            return true;
        }
        return false;
    }

    public void cancelTimeoutTask() {
        // The timeout task is owned by BroadOrderManager; if it has none, nothing is cancelled.
        if (BroadOrderManager.getInstance().getTimeoutTask() != null) {
            Schedulers.cancelTask(BroadOrderManager.getInstance().getTimeoutTask());
        }
    }

    /**
     * 给定订单号是否与当前缓存订单一致，并记录结果
     */
    public final boolean checkSameOrderEnabled(String oid) {
        boolean enable = isTheSameOrder(oid);
        log(LOG_PREFIX + "postResultEnable " + enable);
        return enable;
    }

    public void setAssignType(int pAssignType) {
        // Changing the assign type also drops any pending timeout task.
        cancelTimeoutTask();
        this.assignType = pAssignType;
    }

    public final boolean isTheSameOrder(String pOid) {
        BaseBroadOrder o = getOrder();
        if (o == null) {
            log(LOG_PREFIX + "isTheSameOrder. false (illegal order cache)");
            return false;

        }

        // A null pOid simply fails String.equals and reaches the mismatch branch.
        if (!o.mOid.equals(pOid)) {
            log(LOG_PREFIX + "isTheSameOrder. false (oid mismatch)");
            return false;
        }

        log(LOG_PREFIX + "isTheSameOrder true");

        return true;
    }

    /**
     * 保存订单到本地（仅自动播单），供之后从本地恢复缓存订单
     *
     * @param orderToSave 要保存的订单
     */
    public final void saveOrder(final BroadOrder orderToSave) {
        // Orders that are not auto-broadcast are never written, so only auto-broadcast orders can
        // be restored by loadOrderFromStorage.
        if(!orderToSave.isAutoBroadOrder) {
            log("BroadOrderCache -> needn't re broad order");
            return;
        }
        // The JSON is built and written on a background thread, from the order object as it stands
        // when the task runs.
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                storage.putString("order", new Gson().toJson(orderToSave));
            }
        });
    }

    public final BroadOrder loadOrderFromStorage() {
        BroadOrder order = null;
        if (storage.contains("order")) {
            try {
                String s = storage.getString("order", null);
                // Any failure while reading or parsing is caught and logged, which leaves order
                // null so the method returns null.
                order = new Gson().fromJson(s, BroadOrder.class);
                // Marks the order as restored from storage; refreshOrder carries this flag on to
                // later copies of the same order.
                order.isRecoveryFromCache = true;
            } catch (Exception e) {
                log(LOG_PREFIX + "loadOrderFromLocal exception: " + e.getLocalizedMessage());
            }
        }

        if (order == null) {
            return null;
        }

        // An expired stored order is discarded and also removed from storage.
        if (order.isExpired()) {
            log(LOG_PREFIX + "loadOrderFromLocal cancel -> expired");
            clearStoredOrder();
            return null;
        }

        log(LOG_PREFIX + "loadOrderFromLocal -> cached");
        return order;
    }

    /**
     * 清除订单存储
     */
    public final void clearStoredOrder() {
        // Removal runs on a background thread, like the write in saveOrder.
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                storage.remove("order");
            }
        });
    }

    public static void log(String msg) {
        AppLog.l().log(msg);
    }

    public final IReportListener reportListener = new IReportListener() {
        @Override
        public void onReport() {
            BaseBroadOrder order = getOrder();
            // Checked on every location report: an expired held order is turned into a cancel
            // result, which then goes through postCancelResult's id check, listeners and filter.
            if (order != null && order.isExpired()) {
                AppLog.l().logWithTag(LOG_PREFIX, "Location Report check broadOrder is expired, post canceled");
                postCancelResult(new BroadOrderStriveResult(order.getOid()));
            }
        }
    };

    public final BusinessApi.LoginStateListener loginListener = new BusinessApi.LoginStateListener() {
        @Override
        public void onLoginStateChanged(boolean logonStatus) {
            // Only a login switches the store; on logout the previous driver's store stays in use.
            if (logonStatus) {
                storage = StorageManager.getInstance().getStorage("hh_broadorder_broadOrderCache" + DriverInfo.getInstance().getId());
            }
        }
    };

    /**
     * 通知订单变更
     */
    public void notifyOrderChanged() {
        // Nothing is sent while no order is held.
        if (order == null) {
            return;
        }
        List<IOnBroadOrderResultListener> lns = new ArrayList<>(listeners);
        for (IOnBroadOrderResultListener ln : lns) {
            ln.onOrderChanged(order.mOid);
        }
    }
}
