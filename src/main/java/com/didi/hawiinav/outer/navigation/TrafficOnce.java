/*
 * Runs a one-off traffic request for the current navigation session and hands the result to a
 * callback. startTraffic cancels any earlier work, records whether traffic is needed, and posts
 * trafficRunnable to the UI handler. The runnable builds a TrafficTask from the engine's session
 * id, traffic info map and detail flag, and runs it on the serial executor. The task asks the
 * owner's naviModel for traffic in the background. On completion it passes the data, or null on
 * cancel or failure, to the owner's onTrafficDataCallback.
 */
package com.didi.hawiinav.outer.navigation;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.task.MapTask;

import app.navi2.NaviEngine2;
import traffic.TrafficInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TrafficOnce extends TrafficRequester {

    private static void trace(String msg) {
        HWLog.info("GetTraffic", "TrafficOnce-"+msg);
    }

    /**
     * Holds its owner only through a WeakReference, so once the owner has been collected the task
     * neither sends the request nor calls back.
     */
    public static class TrafficTask extends MapTask<Void, Integer, com.didi.navi.outer.json.TrafficJsonData> {

        public WeakReference<TrafficOnce> ownerRef;

        public String routeId = "";
        public HashMap<Long, TrafficInfo> routeInfoMap;
        public boolean withDetail;
        public boolean withRoutes;

        public TrafficTask(String routeId, TrafficOnce owner, HashMap<Long, TrafficInfo> routeInfoMap, boolean withDetail, boolean withRoutes) {
            this.ownerRef = new WeakReference<>(owner);
            this.routeId = routeId;
            this.routeInfoMap = routeInfoMap;
            this.withDetail = withDetail;
            this.withRoutes = withRoutes;
        }

        //后台处理方法
        @Override
        public com.didi.navi.outer.json.TrafficJsonData doInBackground(Void... params) {
            // Returns null without requesting when the task is already cancelled, when the route
            // id is null or "0", or when the owner is gone. The request uses the owner's
            // isNeedTraffic as it stands at this moment.
            if (isCancelled()) {
                return null;
            }
            com.didi.navi.outer.json.TrafficJsonData jsonTrafficData = null;
            if (routeId == null || routeId.equals("0")) {
                return null;
            }
            TrafficOnce owner = ownerRef.get();
            if (owner == null) {
                return null;
            }
            jsonTrafficData = owner.naviModel.requestTraffic(TrafficFrom.TRAFFIC_FROM_ONCE, routeId, owner.isNeedTraffic, routeInfoMap, withDetail, withRoutes);


            return jsonTrafficData;
        }

        //这里是后台处理完成
        @Override
        public void onPostExecute(com.didi.navi.outer.json.TrafficJsonData trafficData) {
            // With no owner or no callback, nothing is reported. A cancelled task or a null result
            // is reported as null, so the callback also learns of a failed request.
            super.onPostExecute(trafficData);
            TrafficOnce owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            if (owner.onTrafficDataCallback == null) {
                return;
            }
            if (isCancelled() || trafficData == null) {
                owner.onTrafficDataCallback.onTrafficData(null);

                return;
            }
            if (null != routeId) {
                trace("onPostData:" + routeId);
                owner.onTrafficDataCallback.onTrafficData(trafficData);
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }


    public enum TrafficSource {
        TrafficSource_NONE,
        TrafficSource_Switch_Route,
        TrafficSource_Select_Route,
        TrafficSource_2DFULLBROWSER
    }

    public TrafficTask trafficTask = null;

    public final Runnable trafficRunnable = new Runnable() {

        @Override
        public void run() {

            // Cancels the previous task with interruption before replacing it, so only the newest
            // task is left uncancelled.
            if (trafficTask != null) {
                trafficTask.cancel(true);
            }
            // The session id becomes its decimal string, so a session id of 0 gives "0" and no
            // task is started.
            String routeid = String.valueOf(naviManager.getNaviSessionId());
            if (!TextUtils.isEmpty(routeid) && !routeid.equals("0")) {
                trafficTask = new TrafficTask(routeid, TrafficOnce.this,
                        naviManager.getTrafficInfoMap(), naviManager.isWithDetail(), withRoutes);
                trafficTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }

        }

    };

    public TrafficOnce(NaviEngine2 navi, TrafficModels.TrafficNaviModel naviModel) {
        this.naviManager = navi;
        this.naviModel = naviModel;
        this.trafficIntervalTime = 60 * 1000;
    }

    @Override
    public void onTrafficParams(boolean isNeedTraffic, boolean withDetail, long delayTime, long trafficIntervalTime) {
        startTraffic(isNeedTraffic);
    }

    @Override
    public void cancelTrafficTask() {
        // Besides cancelling the task, removing trafficRunnable drops a request that has been
        // posted but has not yet run.
        if (this.trafficTask != null) {

            this.trafficTask.cancel(true);

        }
        uiHandler.removeCallbacks(trafficRunnable);
    }

    @Override
    public void startTraffic(boolean isNeedTraffic) {
        trace("startTrafficDataTask:" + isNeedTraffic + " " + withRoutes);

        // Order matters: cancel, then store the flag, then post. The background request reads
        // isNeedTraffic when it runs, so it picks up the value stored here.
        cancelTrafficTask();

        this.isNeedTraffic = isNeedTraffic;
        uiHandler.post(trafficRunnable);
    }

}
