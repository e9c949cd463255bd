/*
 * Drives the periodic location-stream report. A singleton owns a repeating tick timer, and each
 * tick builds a CollectInfo snapshot (current order, GPS source, business status, state, business
 * id) and passes it to UploadServiceController. updateStatus picks the interval and restarts the
 * timer only when the interval changed or the timer stopped, while instantUpload and startUpload
 * restart it unconditionally. A location listener registered at construction restarts the timer
 * when no upload ran for over two minutes. Filter listeners loaded through ServiceFinder fill the
 * FilterOrderManager that this class owns.
 */
package com.didi.sdk.business.core.locationreport;

import android.os.Bundle;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.locationreport.upload.UploadServiceController;
import com.didi.sdk.foundation.protobuf.GPSSource;
import com.didi.sdk.tools.utils.TickTimer;

import order.Route;
import app.serving.ServingProxy;
import spi.ServiceFinder;

public final class CollectLocationInfoManager {
    public static final int DEFAULT_REPORT_INTERVAL_MS = 3000;
    public static final String LOG_TAG = "CollectLocationInfoManager -> ";
    public static final int STALE_LOCATION_MS_THRESHOLD = 120000;
    public static final int STATUS_OFF = 10000;
    public static final int STATUS_ON = 9999;
    public static final int STATUS_ORDER_SERVING = 1;
    /**
     * Static, and updateStatus never writes status 0 into it, so a 0 keeps the previous value.
     */
    public static int currentStatus = -1;
    public FilterOrderI currentOrder;
    public final FilterOrderManager filterOrderManager;
    public final LocationApi.LocationListener locationListener;
    /**
     * Interval of the last timer started by scheduleReport, compared there to skip restarts that
     * would change nothing.
     */
    public long lastScheduledInterval;
    /**
     * Epoch millis of the last tick-driven upload or initReportState call, read by the location
     * listener's staleness check.
     */
    public long lastUploadTime;
    public int reportIntervalMs;
    public TimeCounter timeCounter;

    /**
     * Holder idiom: the JVM initialises INSTANCE on first access, once and thread-safely, and that
     * construction also registers the location listener.
     */
    public static final class SingletonHolder {
        public static final CollectLocationInfoManager INSTANCE = new CollectLocationInfoManager();

        private SingletonHolder() {
        }

        public static CollectLocationInfoManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Each tick sends one upload via sendNotifyUpload; onFinish does nothing.
     */
    public class TimeCounter extends TickTimer {
        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            CollectLocationInfoManager.this.sendNotifyUpload();
        }

        @Override
        public void onFinish() {
        }
    }

    private CollectLocationInfoManager() {
        this.reportIntervalMs = 3000;
        this.timeCounter = null;
        this.lastUploadTime = 0;
        this.lastScheduledInterval = 0;
        this.filterOrderManager = new FilterOrderManager();
        this.locationListener = new LocationApi.LocationListenerAdapter() {
            @Override
            public void onLocationChanged(LocationApi.LocationInfo location) {
                // Restart the report timer when no upload happened for a while
                if (System.currentTimeMillis() - CollectLocationInfoManager.this.lastUploadTime > 120000) {
                    // For example, an upload 130 s ago exceeds 120000 ms and restarts the timer at
                    // reportIntervalMs, while one 60 s ago leaves the timer alone.
                    CollectLocationInfoManager.this.startCountDown((long) CollectLocationInfoManager.this.reportIntervalMs);
                }
            }
        };
        // Registered once, in the private constructor, so it stays attached for the singleton's
        // lifetime.
        LocationProvider.getInstance().addLocationListener(this.locationListener);
        registerFilterListeners();
    }

    public final void startCountDown(long countDownInterval) {
        resetTimer(countDownInterval);
    }

    public static final CollectLocationInfoManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public final void registerFilterListeners() {
        // Every FilterListener found is added, and addListener drops null entries.
        for (FilterListener listener : ServiceFinder.loadAll(FilterListener.class)) {
            this.filterOrderManager.addListener(listener);
        }
    }

    public void instantUpload() {
        LocationReportBusinessServiceProviderImpl.logWithTag(LOG_TAG, "触发坐标流立即上报~instantUpload，并重置上报间隔为：" + this.reportIntervalMs + "毫秒");
        // Restarts the timer even when the interval is unchanged, and does not update
        // lastScheduledInterval.
        startCountDown((long) this.reportIntervalMs);
    }

    public FilterOrderManager getFilterOrderManager() {
        return this.filterOrderManager;
    }

    public void updateCurrentOrder(FilterOrderI order) {
        LocationReportBusinessServiceProviderImpl.logWithTag(LOG_TAG, "更新坐标流中订单信息：" + order);
        this.currentOrder = order;
    }

    public void updateStatus(int status) {
        // Status 0 still goes on to reschedule, but currentStatus keeps its old value.
        if (status != 0) {
            currentStatus = status;
        }
        if (status == 9999) {
            this.reportIntervalMs = 3000;
            LocationReportBusinessServiceProviderImpl.logWithTag(LOG_TAG, "根据业务状态（" + status + ": 出车状态）更新坐标流上报间隔：" + this.reportIntervalMs + "毫秒");
        } else {
            int offStatus = STATUS_OFF;
            if (status == offStatus) {
                // When off duty but still on a route, the interval is left as it was.
                Route currentRoute = ServingProxy.getInstance().getRouteProvider().getCurrentRoute();
                if (currentRoute == null) {
                    this.reportIntervalMs = 3000;
                    LocationReportBusinessServiceProviderImpl.logWithTag(LOG_TAG, "根据业务状态（" + status + ": 收车状态且未服务）更新坐标流上报间隔：" + this.reportIntervalMs + "毫秒");
                }
            } else if (status == 1) {
                this.reportIntervalMs = 3000;
                LocationReportBusinessServiceProviderImpl.logWithTag(LOG_TAG, "根据业务状态（" + status + ": 服务中）更新坐标流上报间隔：" + this.reportIntervalMs + "毫秒");
            }
        }
        // Every status, including ones matched by no branch, reaches scheduleReport with the
        // current interval.
        scheduleReport(status, (long) this.reportIntervalMs);
    }

    public final void scheduleReport(int status, long countDownInterval) {
        // Restarts only on an interval change, a missing timer or a stopped timer; e.g. two
        // updateStatus(9999) calls in a row while the timer runs at 3000 ms restart it only once.
        if (this.lastScheduledInterval != countDownInterval || this.timeCounter == null || !this.timeCounter.isRunning()) {
            resetTimer(countDownInterval);
            this.lastScheduledInterval = countDownInterval;
        }
    }

    public final void resetTimer(long countDownInterval) {
        // Cancelling first keeps only one TimeCounter active, so ticks are not doubled after a
        // reset.
        if (this.timeCounter != null) {
            this.timeCounter.cancel();
        }
        this.timeCounter = new TimeCounter(Long.MAX_VALUE, countDownInterval);
        this.timeCounter.start();
    }

    public void resetReportIntervalOnStatus() {
        if (OnlineStateBusinessService.getInstance().isOnline()) {
            LocationReportBusinessServiceProviderImpl.logWithTag(LOG_TAG, "根据出收车状态（已出车）重置坐标流上报间隔~resetFinishServingStatus");
            updateStatus(STATUS_ON);
            return;
        }
        LocationReportBusinessServiceProviderImpl.logWithTag(LOG_TAG, "根据出收车状态（已收车）重置坐标流上报间隔~resetFinishServingStatus");
        updateStatus(STATUS_OFF);
    }

    public final int getBizStatus() {
        // Offline gives 1. Online defaults to 2, then an order on the way or arrived gives 3,
        // serving gives 4 and finished gives 5. The checks run in that order, so an order that is
        // both on the way and serving yields 3.
        int bizStatus = 2;
        if (!OnlineStateBusinessService.getInstance().isOnline()) {
            return 1;
        }
        FilterOrderI order = this.currentOrder;
        if (order != null) {
            if (order.isOnTheWay() || this.currentOrder.isArrived()) {
                bizStatus = 3;
            } else if (this.currentOrder.isServing()) {
                bizStatus = 4;
            } else if (this.currentOrder.isFinished()) {
                bizStatus = 5;
            }
        }
        return bizStatus;
    }

    public final int getGpsSource() {
        LocationApi.LocationInfo location = LocationProvider.getInstance().getLocation();
        // A missing location counts as network-sourced.
        if (location == null || !location.isGps()) {
            return GPSSource.GPSSourceFromNetwork.getValue();
        }
        return GPSSource.GPSSourceFromGPSModel.getValue();
    }

    public final int getState() {
        Route currentRoute = ServingProxy.getInstance().getRouteProvider().getCurrentRoute();
        boolean online = OnlineStateBusinessService.getInstance().isOnline();
        // No route and online gives 9999, no route and offline gives 10000, a route while offline
        // gives 10000, and a route while online gives 1.
        int state = STATUS_OFF;
        if (currentRoute == null) {
            if (online) {
                state = 9999;
            }
            return state;
        } else if (!online) {
            return 10000;
        } else {
            return 1;
        }
    }

    public void initReportState() {
        // Only fills in the interval when it is 0. Stamping lastUploadTime makes the location
        // listener wait two minutes before it restarts the timer.
        if (this.reportIntervalMs == 0) {
            this.reportIntervalMs = 3000;
        }
        this.lastUploadTime = System.currentTimeMillis();
    }

    public void startUpload() {
        // Forces the default interval and restarts the timer whatever lastScheduledInterval holds.
        this.reportIntervalMs = 3000;
        LocationReportBusinessServiceProviderImpl.logWithTag(LOG_TAG, "开始上报坐标流~startUpload，上报间隔：" + this.reportIntervalMs + "毫秒");
        resetTimer((long) this.reportIntervalMs);
    }

    public void sendNotifyUpload() {
        LocationReportBusinessServiceProviderImpl.logWithTag(LOG_TAG, "触发坐标流上报~doSendNotifyUpload");
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_collect_info", buildCollectInfo());
        UploadServiceController.notifyUpload("HH_ACTION_UPLOAD_COLLECT_INFO", bundle);
        // Stamped after the upload is handed off, feeding the listener's two-minute staleness
        // check.
        this.lastUploadTime = System.currentTimeMillis();
    }

    public final CollectInfo buildCollectInfo() {
        CollectInfo collectInfo = new CollectInfo();
        // The snapshot holds the same order reference, not a copy.
        collectInfo.mOrder = this.currentOrder;
        collectInfo.gpsSource = getGpsSource();
        collectInfo.bizStatus = getBizStatus();
        collectInfo.state = getState();
        collectInfo.carLevel = DriverInfo.getInstance().getBusinessId();
        return collectInfo;
    }
}
