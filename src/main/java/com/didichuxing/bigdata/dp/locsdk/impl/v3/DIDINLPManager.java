/*
 * Coordinates network location requests: a single shared instance starts cell and Wi-Fi collection
 * and a stats requester, then runs location tasks on the network thread. Each NetworkLocTask
 * either reuses the cached LocData when the previous network request is recent enough, or calls
 * the locking proxy's locate. It then reports success or failure to its callback on the callback
 * thread. Locations from elsewhere are fed into the proxy by pushLocation and dispatchLocation.
 * Tasks do nothing unless start has set the started flag, and stop makes later queued tasks return
 * without calling back.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Const;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.ICellManager;
import com.didichuxing.bigdata.dp.locsdk.LocData;
import com.didichuxing.bigdata.dp.locsdk.LockingProxyFactory;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;

public class DIDINLPManager {

    /**
     * Volatile because tasks on the network thread read it while setInterval may write it from any
     * thread; it also widens the cache window checked in NetworkLocTask.run.
     */
    public volatile long intervalMillis = DIDILocationUpdateOption.IntervalMode.NORMAL.getValue();
    public boolean started = false;
    /**
     * Elapsed-realtime of the last request that went to locate; zero until the first one.
     */
    public long lastRequestTime = 0;

    public Context context;
    public DIDINLPStatRequester statRequester;

    //系统NLP管理器
    public OSNLPManager osNlpManager;

    public ICellManager cellManager;
    public WifiManagerWrapper wifiManager;

    /**
     * Holds the last locate result, including null after a failure, because run assigns it
     * unconditionally.
     */
    public LocData cachedLocData = null;
    public NetworkLocTask locTask = null;
    public NetworkLocTask singleLocTask = null;

    @SuppressLint("StaticFieldLeak")
    public static volatile DIDINLPManager instance = null;

    public IDIDINetworkLocateProxy networkLocateProxy;
    /**
     * Message id given to tasks posted by requestLocation, so run can ask the handler whether
     * another such task is still queued.
     */
    public final static int NETWORK_TASK_ID = NetworkLocTask.class.hashCode();

    public DIDINLPManager(Context ctx) {
        context = ctx;
        // 使用加锁代理包装类
        networkLocateProxy = LockingProxyFactory.createProxy(new DIDINetworkLocateProxy(context));
        statRequester = new DIDINLPStatRequester(context);
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's context is kept, and
     * later contexts are ignored.
     */
    public static DIDINLPManager getInstance(Context ctx) {
        if (null == instance) {
            //双重检查加锁
            synchronized (DIDINLPManager.class) {
                if (null == instance)
                    instance = new DIDINLPManager(ctx);
            }
        }
        return instance;
    }

    public void setInterval(long interval) {
        intervalMillis = interval;
        if (wifiManager != null) {
            wifiManager.setScanInterval(interval);
        }
    }

    /**
     * Proxy initialization is posted to the network thread rather than run here, so it queues
     * behind work already posted there.
     */
    public synchronized void start() {
        if (!started) {
            initCellManager();
            initWifi();
            ThreadDispatcher.getNetworkThread().post(new Runnable() {
                @Override
                public void run() {
                    networkLocateProxy.initialize(false);
                }
            });
            statRequester.start();
            setStarted(true);
        }
    }

    public final void initCellManager() {
        if (null == cellManager) {
            cellManager = CellManager.getInstance(context);
        }
    }

    /**
     * With a null context Wi-Fi setup is skipped and wifiManager stays null, which setInterval and
     * releaseWifiManager tolerate.
     */
    public final void initWifi() {
        if (context == null) {
            return;
        }

        wifiManager = WifiManagerWrapper.getInstance();
        wifiManager.init(context);
    }

    /**
     * The proxy is checked again inside the runnable because the public field may change before
     * the network thread runs it.
     */
    public void pushLocation(final DIDILocation location) {
        if (null == networkLocateProxy) {
            return;
        }

        ThreadDispatcher.getNetworkThread().post(new Runnable() {
            @Override
            public void run() {
                if (null != networkLocateProxy) {
                    networkLocateProxy.pushLocation(location);
                }
            }
        });
    }

    /**
     * Hops to the callback thread to test isStarted, then to the network thread, so the proxy is
     * used only from that thread. Any provider other than "gps", including null, goes to the
     * network preload.
     */
    public void dispatchLocation(final DIDILocation location) {
        if (ThreadDispatcher.getCallbackThread().isRunning()) {
            if (null == location) {
                return;
            }

            ThreadDispatcher.getCallbackThread().post(new Runnable() {
                @Override
                public void run() {
                    if (isStarted()) {
                        ThreadDispatcher.getNetworkThread().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null == networkLocateProxy) {
                                    return;
                                }

                                if (TextUtils.equals("gps", location.getProvider())) {
                                    networkLocateProxy.preloadGpsLocation(location);
                                } else {
                                    networkLocateProxy.preloadNetworkLocation(location);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Queued tasks are not cancelled and the cache is kept; tasks that run afterwards return early
     * because isStarted is false.
     */
    public synchronized void stop() {
        if (started) {
            releaseCellManager();
            releaseWifiManager();
            statRequester.stop();
            setStarted(false);
        }
    }

    public final void releaseCellManager() {
        if (null != cellManager) {
            cellManager.destroy();
            cellManager = null;
        }
    }

    public final void releaseWifiManager() {
        if (wifiManager != null) {
            wifiManager.destroy();
            wifiManager = null;
        }
    }

    /*获取网络定位**/
    public void requestLocation(DIDINLPLocationCallback cb) {
        // A new request drops the previous pending locTask before posting its own with
        // NETWORK_TASK_ID after 5 ms. Two calls within 5 ms mean only the second task runs, and
        // the first callback is never called.
        if (ThreadDispatcher.getNetworkThread().isRunning()
                && null != cb) {
            if (locTask != null) {
                ThreadDispatcher.getNetworkThread().removeCallbacks(locTask);
            }
            locTask = new NetworkLocTask(cb);
            ThreadDispatcher.getNetworkThread().postMessageDelayed(
                    NETWORK_TASK_ID, locTask, 5L);
        }
    }

    public void requestSingleLocation(DIDINLPLocationCallback cb) {
        if (ThreadDispatcher.getNetworkThread().isRunning()
                && null != cb) {
            // A single request cancels nothing and is posted without NETWORK_TASK_ID, so the queue
            // check in run does not count it.
            singleLocTask = new NetworkLocTask(cb);
            ThreadDispatcher.getNetworkThread().postDelayed(singleLocTask, 5L);
        }
    }

    public class NetworkLocTask implements Runnable {
        public DIDINLPLocationCallback callback;

        public NetworkLocTask(DIDINLPLocationCallback cb) {
            callback = cb;
        }

        /**
         * The callback is cleared after delivery, so later calls on the same task find it null and
         * post nothing.
         */
        public final synchronized void onSuccess(final DIDILocation loc) {
            if (null != callback) {
                ThreadDispatcher.getCallbackThread().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLocation(loc);
                        callback = null;
                    }
                });
            }
        }

        public final synchronized void onFailure(final ErrInfo error) {
            if (null != callback) {
                ThreadDispatcher.getCallbackThread().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(error);
                        callback = null;
                    }
                });
            }
        }

        @Override
        public void run() {
            if (!isStarted()) {
                // 停止定位状态下停止任务
                return;
            }

            ErrInfo errInfo = new ErrInfo();

            final long current = SystemClock.elapsedRealtime();
            // Reuses the cache when the time since the last request plus the interval fits within
            // the minimum spacing. Example: last 10000, now 10500, interval 1000, minimum 3000
            // gives 500 + 1000 = 1500 <= 3000, so the cache is used.
            if (current >= lastRequestTime
                    && (current - lastRequestTime + intervalMillis <=
                    Const.minQpsIntervalMillis) && null != cachedLocData) {
                //直接使用缓存数据
                DIDILocation loc = DIDILocation.fromLocData(cachedLocData, null);

                if (null != loc && "gps".equals(loc.getProvider())) {
                    LogHelper.logDebug(String.format("loop[last:%s][now:%s][cache:%s]", lastRequestTime, current, loc));
                }
                onSuccess(loc);
                return;
            }

            //队列中已有待执行的网络定位任务时直接返回失败
            if (!ApolloProxy.getToggle().isOpen) {
                Handler handler = ThreadDispatcher.getNetworkThread().getHandler();
                if (null != handler && handler.hasMessages(NETWORK_TASK_ID) && ApolloProxy.getInstance().isRequestQueueOptimizationEnabled()) {
                    LogHelper.logInfo("requestQueueOptmEnabled notifyLocationFail");
                    errInfo.setErrNo(306);
                    errInfo.setErrMessage("\u7f51\u7edc\u8bf7\u6c42\u961f\u5217\u5df2\u6ee1\u3002");
                    onFailure(errInfo);
                    return;
                }
            }
            // Stamped before locate, so the cache window is measured from when the request
            // started, not from when it finished.
            lastRequestTime = current;

            DIDINLPRequester requester = new DIDINLPRequester(context);

            errInfo.setSource("didi");

            // On failure locate returns null and may fill errInfo, which fillErrorInfo then
            // refines.
            LocData locData = networkLocateProxy.locate(requester, errInfo);
            if (null != locData) {
                // Time is corrected before conversion so the DIDILocation carries the adjusted
                // timestamp.
                LocNTPHelper.correctTime(locData);

                DIDILocation loc = DIDILocation.fromLocData(locData, null);

                if ("gps".equals(loc.getProvider())) {
                    LogHelper.logDebug(String.format("loop[network]:use last gps locData: %s", loc));
                }
                onSuccess(loc);
            } else {
                errInfo = fillErrorInfo(errInfo, requester.getRequest());
                onFailure(errInfo);
            }

            // Storing null after a failure stops the next task from reusing an older result.
            cachedLocData = locData;

        }
    }

    /**
     * 返回最近一次缓存的定位结果
     */
    public DIDILocation getCachedLocation() {
        // Reflects whatever run stored last, or null after clearCachedLocData.
        return DIDILocation.fromLocData(cachedLocData, null);
    }

    public void clearCachedLocData() {
        cachedLocData = null;
    }

    /**
     * Checks run in priority order: missing permission or disabled location gives 101, then a
     * request with no Wi-Fi and no cell gives 103, then no network gives 301. Otherwise 1000 is
     * set only if no code was set yet, which keeps the proxy's own code.
     */
    public final ErrInfo fillErrorInfo(ErrInfo errInfo, LocationServiceRequest req) {
        if (null == errInfo) {
            return null;
        }

        if (!Utils.hasLocationPermission(context) || !SensorMonitor.getInstance(context).isLocationEnabled()) {
            errInfo.setErrNo(101);
            errInfo.setErrMessage("\u65e0\u5b9a\u4f4d\u6743\u9650\uff0c\u8bf7\u6388\u4e88\u5e94\u7528\u5b9a\u4f4d\u76f8\u5173\u6743\u9650,\u5e76\u5f00\u542f\u5b9a\u4f4d\u5f00\u5173\u548cGPS\u3002");
        } else {
            // A null request skips the 103 check, and a non-null one must carry a non-null cell.
            if (req != null
                    && req.wifis.size() == 0
                    && (req.cell.cellid_bsid == 0 && req.cell.neighcells.size() == 0)) {
                errInfo.setErrNo(103);
                errInfo.setErrMessage("\u65e0\u6cd5\u83b7\u53d6\u7528\u4e8e\u5b9a\u4f4d\u7684wifi\u70ed\u70b9\u6216\u57fa\u7ad9\u4fe1\u606f\u3002");
            } else if (!NetUtils.isNetworkConnected(context)) {
                errInfo.setErrNo(301);
                errInfo.setErrMessage("\u7f51\u7edc\u8fde\u63a5\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u3002");
            } else if (errInfo.getErrNo() == 0) {
                errInfo.setErrNo(1000);
                errInfo.setErrMessage("\u5176\u4ed6\u539f\u56e0\u5f15\u8d77\u7684\u5b9a\u4f4d\u5931\u8d25\u3002");
            }
        }

        return errInfo;
    }

    /**
     * Synchronized on the same monitor as start and stop, so tasks on other threads see the
     * current flag.
     */
    public final synchronized boolean isStarted() {
        return started;
    }

    public final synchronized void setStarted(boolean isStarted) {
        started = isStarted;
    }

    /**
     * 网络定位结果回调
     */
    public interface DIDINLPLocationCallback {
        /**
         * Called on the callback thread, at most once per task, since the task clears its callback
         * after delivery.
         */
        void onLocation(DIDILocation nlpLoc);
        void onFail(ErrInfo errInfo);
    }
}
