/*
 * Drives the map route and navigation for the driver's current order. onCreate sets up the view,
 * takes the map router from it, registers a local broadcast receiver and prepares navigation.
 * Broadcasts for status changes, passenger edits, map pushes and order finish go to handlers that
 * stop navigation, reroute or forward data to the router. updateRouteByStatus reads the cached
 * order, loads driver and order context into the router, then installs a pickup, wait or sendoff
 * contract that supplies route points and handles navigation callbacks. onDestroy cancels pending
 * work, stops navigation and nulls the shared fields, after which the null checks make most
 * handlers return early.
 */
package com.peltelin.driver.order_serving.serving.component.map.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.common.map.model.LatLng;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.DriverAccount;
import com.didi.sdk.business.api.NavigationService;
import com.didi.sdk.business.api.NoticeService;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.map.maprouter.sdk.base.IPickupRouteContract;
import com.didichuxing.map.maprouter.sdk.base.ISendoffRouteContract;
import com.didichuxing.map.maprouter.sdk.base.IWaitRouteContract;
import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;
import com.didichuxing.map.maprouter.sdk.base.PassWayPoint;
import com.didichuxing.map.maprouter.sdk.base.RouteContext;
import com.didichuxing.map.maprouter.sdk.base.RouteModifyParam;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.StopNavigationCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.ServingConstant;
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.serving.component.map.utils.ArrivalEndRemindControlApollo;
import com.peltelin.driver.order_serving.serving.component.map.utils.NaviVoicePlayUtils;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor;
import com.peltelin.driver.order_serving.serving.util.ServingPreference;
import com.peltelin.driver.util.HtmlTextUtils;

import ev.CollectionUtils;

import app.bubble.BubbleDispatcher;

import app.common2.ApplicationUtils;
import common.BizTypeUtils;

import navi.model.DriverInfo;
import navi.TtsText;

import java.util.ArrayList;
import java.util.List;

import maporder.RouteOrderInfo;

public class FlowMapPresenter extends IPresenter<FlowMapView> implements ServingConstant {

    /**
     * Prepended to every AppLog message written by this presenter and its inner classes.
     */
    public static final String LOG_PREFIX = "FlowMapPresenter -> ";

    /**
     * Created with the presenter, registered on the application context in onCreate, then
     * unregistered and nulled in onDestroy.
     */
    public BroadcastReceiver receiver =  new BroadcastReceiver();
    /**
     * Created on first use in showWaitPassengerBubble and reused after that; released and nulled
     * in onDestroy.
     */
    public BubbleDispatcher bubbleDispatcher;

    /**
     * Taken from the view in onCreate and nulled in onDestroy; most entry points return early
     * while it is null.
     */
    public MapRouterContract.Presenter mapRouter;
    /**
     * Receives route-updated and route-error events from the pickup and sendoff contracts; may be
     * null, so each call is checked first.
     */
    public INavCallback navCallback;
    /**
     * The one pending bubble task, kept so a later schedule or onDestroy can cancel it before it
     * runs.
     */
    public Runnable lateRunnable;

    /**
     * The most recent sendoff contract, kept so a destination change can update its stopover list
     * before the route is changed.
     */
    public SendoffContract sendoffContract;

    public FlowMapPresenter(Context context) {
        super(context);
    }

    // Shows the wait-time bubble one second later, replacing any pending one.
    public final void scheduleWaitBubble(final OrderLateControl bubbleEntity) {
        if (bubbleEntity == null) {
            return;
        }

        // A failed order lookup is printed and treated the same as no order, so no bubble is
        // scheduled.
        CommonNOrderInfo orderInfo = null;
        try {
            orderInfo = OrderServingClient.getCurrentOrderInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bubble only goes ahead when the order's mStatus is 2.
        if (orderInfo == null || orderInfo.mStatus != 2) {
            return;
        }

        // Both timestamps are made relative to dArrivedTime; with dArrivedTime 1000, currentTime
        // 1090 and pLateTime 1300 the values become 90 and 210. A negative result means a
        // timestamp earlier than the arrival time, and the bubble is skipped.
        final int currentTime = bubbleEntity.currentTime - bubbleEntity.dArrivedTime;
        final int pLateTime = bubbleEntity.pLateTime - bubbleEntity.dArrivedTime;
        if (currentTime < 0 || pLateTime < 0) {
            return;
        }

        // Removing the previous task keeps at most one bubble task queued, so a quick second call
        // replaces the first.
        if (lateRunnable != null) {
            Schedulers.removeCallbacks(lateRunnable);
        }

        // The lambda captures the relative values computed now, so the one-second delay does not
        // change them.
        lateRunnable = () -> showWaitPassengerBubble(bubbleEntity, currentTime, pLateTime);

        Schedulers.postDelayed(lateRunnable, 1000L);
    }

    public final void showWaitPassengerBubble(OrderLateControl info, int currentTime, int pLateTime) {
        // Returns without showing anything when the context or router is missing, for example
        // before onCreate has set mapRouter.
        if (mContext == null || mapRouter == null) {
            return;
        }

        AppLog.getInstance().info(LOG_PREFIX + "showWaitPassengerBubble info , " + info.toString());

        if (bubbleDispatcher == null) {
            // The dispatcher is tied to the router that exists at first use and is reused for
            // later bubbles.
            bubbleDispatcher = new BubbleDispatcher(mContext, mapRouter);
        }

        String title = mContext.getString(R.string.hh_main_map_bubble_wait_time);
        String content;
        // Late or on-time text is chosen from the raw timestamps, not the relative ones; equal
        // values count as on time, so 1300 against 1300 selects psgNoLateText.
        if (info.currentTime <= info.pLateTime) {
            content = info.psgNoLateText.timeHint;
        } else {
            content = info.psgLateText.timeHint;
        }

        // The elapsed value is passed plus one, so a relative currentTime of 90 is sent as 91,
        // with the relative late time as the second value.
        bubbleDispatcher.addBubble(currentTime + 1, pLateTime, title, content);
    }

    public void onMapPush(Intent intent) {
        if (mapRouter == null) {
            return;
        }
        // The bytes in the "data" extra go to the router as they are, without parsing.
        byte[] data = intent.getByteArrayExtra("data");
        mapRouter.handlePushData(data);
    }

    public void setNavCallback(INavCallback callback) {
        navCallback = callback;
    }

    /**
     * Each contract's getRouteContext calls this method, so every contract reports null; the
     * router's context is set directly in initMapRouter.
     */
    public final RouteContext getRouteContext() {

        return null;
    }

    // Collects the stopover points that have not been passed yet; null when there are none.
    public final List<PassWayPoint> buildPassWayPoints(NOrderInfo orderInfo) {
        List<PassWayPoint> points = null;
        // Returns null for a null order, a null list or an empty list. It also returns null when
        // every entry is filtered out, because the list is only created for the first kept point.
        if (orderInfo == null || CollectionUtils.isEmpty(orderInfo.stopoverPoints)) {
            return null;
        }
        for (StopoverPoint info: orderInfo.stopoverPoints) {
            // Null entries and stopovers with any status other than 0 are skipped; kept points
            // stay in the order of stopoverPoints.
            if (info == null || info.status != 0) {
                continue;
            }
            if (points == null) {
                points = new ArrayList<>();
            }
            // Each point uses the stopover's name, POI id, an empty string, its coordinates and
            // its stopId.
            PassWayPoint point = new PassWayPoint(info.name,
                    info.poiId, "", new LatLng(info.lat, info.lng), info.stopId);
            points.add(point);
        }
        return points;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view must be created before its presenter is read, because mapRouter comes from the
        // view.
        mView.onCreate(bundle);
        mapRouter = mView.getPresenter();

        // Registered on the application context, so the receiver stays registered until onDestroy
        // unregisters it, not until a screen closes.
        receiver.register(ApplicationUtils.getApplication());
        NavigationService.getInstance().prepare();

    }

    public void handleModifyDepartureResult(ModifyDepartureResultModel resultModel) {
        if (resultModel == null || resultModel.getDeparture() == null || mapRouter == null) {
            AppLog.getInstance().info(LOG_PREFIX +
                    "cancel handleModifyDepartureResult.(presenter or model is null)");
            return;
        }
        // Auto-unboxing a null Double would throw, so a missing latitude or longitude becomes 0
        // and the start point is built at that coordinate.
        double lat = resultModel.getDeparture().getLat() == null ? 0 : resultModel.getDeparture().getLat();
        double lng = resultModel.getDeparture().getLng() == null ? 0 : resultModel.getDeparture().getLng();
        RoutePoint start = new RoutePoint(new LatLng(lat, lng),
                resultModel.getDeparture().getAddress(), resultModel.getDeparture().getPoiId());

        AppLog.getInstance().info(LOG_PREFIX + "handleModifyDepartureResult: " + start);
        // Only the start point is changed; the router is asked to modify the existing route, not
        // to replace the contract.
        mapRouter.modifyRoutePoint(new RouteModifyParam(start));
    }

    public final void handlePickup(NOrderInfo orderInfo) {
        if (mapRouter == null) {
            return;
        }
        // A new contract is made on each call and holds the order object passed in.
        mapRouter.setRouteContract(new PickupContract(orderInfo));
    }

    public final SendoffContract createSendoffContract(@NonNull NOrderInfo order) {
        // The contract is saved before it is returned so handleModifyDestinationResult can later
        // change its stopovers.
        sendoffContract = new SendoffContract(order);
        return sendoffContract;
    }

    public final void updateRouteByStatus() {
        // The order is read from the cache, not from any broadcast payload, so the cache must
        // already hold the new status.
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        if (orderInfo == null) {
            return;
        }
        // Driver and order context are loaded before the contract is installed, so the router has
        // them when it plans the new route.
        initMapRouter(orderInfo);
        // Serving status 1 installs the pickup contract, 2 the wait contract and 4 the sendoff
        // contract; any other value leaves the contract unchanged after the context refresh.
        switch (orderInfo.getServingStatus()) {
            case 1:
                handlePickup(orderInfo);
                break;
            case 2:
                handleWait(orderInfo);
                break;
            case 4:
                handleSendoff(orderInfo);
                break;
            default:
                break;
        }
    }

    public final void handleWait(NOrderInfo orderInfo) {
        if (mapRouter == null) {
            return;
        }
        mapRouter.setRouteContract(new WaitContract(orderInfo));
        // The wait stage also schedules the wait bubble from the order's lateControl; a null
        // lateControl is ignored in scheduleWaitBubble.
        scheduleWaitBubble(orderInfo.lateControl);
    }
    public final void handleSendoff(NOrderInfo orderInfo) {
        if (mapRouter == null) {
            return;
        }
        mapRouter.setRouteContract(createSendoffContract(orderInfo));
    }

    @Override
    public void onDestroy() {
        // The pending task is cancelled before the dispatcher is released, so it cannot run
        // against a released dispatcher.
        if (lateRunnable != null) {
            Schedulers.removeCallbacks(lateRunnable);
            lateRunnable = null;
        }

        if (bubbleDispatcher != null) {
            bubbleDispatcher.release();
            bubbleDispatcher = null;
        }
        // Navigation must be stopped while mapRouter is still set, so this call has to come before
        // mapRouter is nulled below.
        stopNavigationOnDestroy();

        // After unregistering, broadcasts no longer reach this presenter; the field is nulled so a
        // second onDestroy skips this step.
        if (receiver != null) {
            receiver.unregister(ApplicationUtils.getApplication());
            receiver = null;
        }
        if (mView != null) {
            ((FlowMapView)mView).onDestroy();
            mView = null;
        }

        // With these fields null, any callback that still runs after this point hits the null
        // checks and returns early.
        mapRouter = null;
        navCallback = null;
        mContext = null;
    }

    public final void stopNavigationOnDestroy() {
        if (mapRouter == null) {
            return;
        }
        // A router error while stopping is logged and not rethrown, so the rest of onDestroy still
        // runs.
        try {
            if (mapRouter.isNavigating()) {
                // The callback is empty because nothing should follow a stop during teardown,
                // unlike the receiver paths, which refresh the route afterwards.
                mapRouter.stopNavigation(new StopNavigationCallback() {
                    @Override
                    public void onStopped() {
                    }
                });
            }
        } catch (Exception e) {
            AppLog.getInstance().error(LOG_PREFIX + "stopNavigationOnDestroy failed", e);
        }
    }
    /**
     * The lifecycle callbacks below only forward to the view.
     */
    @Override
    public void onPause() {
        mView.onPause();
    }

    @Override
    public void onResume() {
        mView.onResume();
    }

    @Override
    public void onStop() {
        mView.onStop();
    }

    @Override
    public void onStart() {
        mView.onStart();
    }

    public void handleModifyDestinationResult(ModifyDestinationResultModel resultModel, boolean modifyByDriver) {
        // A result that was not accepted is ignored in the same way as a missing result or a
        // missing router.
        if (resultModel == null || !resultModel.isAccept || mapRouter == null) {
            AppLog.getInstance().info(LOG_PREFIX +
                    "cancel handleModifyDestinationResult.(presenter or model is null)");
            return;
        }
        // The sendoff contract's order gets the new stopover list, so the next call to
        // getPassWayPoints builds points from it.
        if (sendoffContract != null) {
            sendoffContract.setStopoverPoints(resultModel.stopoverPoints);
        }

        RoutePoint end = new RoutePoint(new LatLng(resultModel.toLat, resultModel.toLng),
                resultModel.toAddress, resultModel.toPoiId);
        AppLog.getInstance().info(LOG_PREFIX + "handleModifyDestinationResult: " + end);
        // A driver's change goes through updateDestinationByDriver; a passenger's change sends the
        // result's updateType through RouteModifyParam. The receiver in this file always passes
        // false.
        if (modifyByDriver) {
            mapRouter.updateDestinationByDriver(end);
        } else {
            mapRouter.modifyRoutePoint(new RouteModifyParam(end, resultModel.updateType));
        }
    }

    /**
     * An inner class, so it reads and updates the presenter's mapRouter and calls its handlers
     * directly.
     */
    public class BroadcastReceiver extends android.content.BroadcastReceiver {

        public void register(Context context) {
            IntentFilter filter = new IntentFilter();
            // The seven actions registered here match the cases handled in onReceive.
            filter.addAction("action_order_status_changed");
            filter.addAction("action_order_finish_success");
            filter.addAction("action_map_push_req");
            filter.addAction("action_order_serving_activity_finished");
            filter.addAction("action_destination_modified_by_passenger");
            filter.addAction("action_departure_modified_by_passenger");
            filter.addAction("action_refresh_route_point_map");

            // LocalBroadcastManager only delivers broadcasts sent inside this process.
            LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        }

        public void unregister(Context context) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }

        /**
         * Does nothing when navigation is not running, so in that case no route refresh follows an
         * order finish.
         */
        public void stopNavigation() {
            if (mapRouter == null || !mapRouter.isNavigating()) {
                return;
            }
            mapRouter.stopNavigation(new StopNavigationCallback() {
                @Override
                public void onStopped() {
                    // After navigation stops, handleOrderStatusChanged sees that it is not
                    // navigating and refreshes the route straight away.
                    handleOrderStatusChanged();
                }
            });
        }

        // Refreshes the route; a running navigation is stopped first.
        public final void handleOrderStatusChanged() {
            if (mapRouter == null) {
                AppLog.getInstance().info(LOG_PREFIX + "handleOrderStatusChanged-> presenter is null");
                return;
            }

            // Decides whether the route is refreshed now or only after navigation has stopped.
            boolean isNavigation = mapRouter.isNavigating();
            AppLog.getInstance().info( LOG_PREFIX + "handleOrderStatusChanged->" + isNavigation);

            if (isNavigation) {
                // The refresh is delayed until onStopped, so a new contract is not installed while
                // navigation is still running.
                mapRouter.stopNavigation(new StopNavigationCallback() {
                    @Override
                    public void onStopped() {
                        updateRouteByStatus();
                    }
                });
            } else {
                updateRouteByStatus();
            }
        }



        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // Intents with a blank action are dropped before the switch.
            if (HtmlTextUtils.isBlank(action)) {
                return;
            }
            AppLog.getInstance().info(LOG_PREFIX + "onReceive action: " + action);
            switch (action) {
                // A status change and a route-point refresh take the same path: stop navigation if
                // needed, then rebuild from the cached order.
                case "action_order_status_changed":
                case "action_refresh_route_point_map":
                    handleOrderStatusChanged();
                    break;
                // Both finish events only stop navigation; the route is refreshed only when
                // navigation was running.
                case "action_order_serving_activity_finished":
                case "action_order_finish_success":
                    stopNavigation();
                    break;
                case "action_destination_modified_by_passenger":
                    // The result model is read from the intent extras; false marks this as a
                    // passenger change, not a driver change.
                    ModifyDestinationResultModel modifyDestinationResultModel = ModifyDestinationHelper.getResultModel(intent);
                    handleModifyDestinationResult(modifyDestinationResultModel, false);
                    break;
                case "action_map_push_req":
                    onMapPush(intent);
                    break;
                case "action_departure_modified_by_passenger":
                    ModifyDepartureResultModel model = ModifyDepartureHelper.getResultModel(intent);
                    handleModifyDepartureResult(model);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Route contract for the pickup stage; it builds points from its order and sends route events
     * to navCallback.
     */
    public class PickupContract implements IPickupRouteContract {

        public NOrderInfo order;

        public PickupContract(NOrderInfo orderInfo) {
            this.order = orderInfo;
        }

        @Override
        public String getExtraInfo() {
            return null;
        }

        @NonNull
        @Override
        public RoutePoint getStartPoint() {
            // Logging is skipped when the address is null; the point is built either way.
            if (order != null && order.mFromAddr != null) {
                AppLog.getInstance().info(LOG_PREFIX +
                        "路径刷新，起点名称：" + order.mFromAddr +
                        "，经度（lng）：" + order.mFromLng +
                        "，纬度(lat)：" + order.mFromLat);
            }

            return new RoutePoint(
                    new LatLng(order.mFromLat, order.mFromLng),
                    order.mFromAddr,
                    order.mFromPoiId);
        }

        @NonNull
        @Override
        public RoutePoint getEndPoint() {
            if (order != null && order.mToAddr != null) {
                AppLog.getInstance().info(LOG_PREFIX +
                        "路径刷新，目的地名称：" + order.mToAddr +
                        "，经度（lng）：" + order.mToLng +
                        "，纬度(lat)：" + order.mToLat);
            }

            return new RoutePoint(
                    new LatLng(order.mToLat, order.mToLng),
                    order.mToAddr,
                    order.mToPoiId);
        }

        @Override
        public List<PassWayPoint> getPassWayPoints() {
            // Pass-way points are rebuilt from the order on each call, so changes to its stopover
            // list show up on the next call.
            return buildPassWayPoints(order);
        }

        @Override
        public RouteContext getRouteContext() {
            return FlowMapPresenter.this.getRouteContext();
        }

        @Override
        public void onRouteUpdated() {
            if (navCallback != null) {
                navCallback.onRouteUpdated();
            }
        }

        @Override
        public void onRouteError() {
            if (navCallback != null) {
                navCallback.onRouteError();
            }
        }

        @Override
        public boolean isCustomRoute() {
            return false;
        }

        @Override
        public RouteOrderInfo getOrderInfo() {
            return createRouteOrderInfo(order);
        }

        @Override
        public boolean isCustomPickup() {
            return false;
        }

        @Override
        public void onNaviMessage(String bubbleText) {
            // Navigation messages are shown through NoticeService with type 2.
            NoticeService.getInstance().show(bubbleText, 2);
        }

        @Override
        public void onPositionChanged(LatLng latLng, LatLng latLng1) {
        }

        @Override
        public void onDistanceChanged(int distanceToEnd) {
        }

        @Override
        public void playTts(TtsText ttsText) {
            // Navigation voice text is played through NaviVoicePlayUtils.
            NaviVoicePlayUtils.play(ttsText);
        }

        @Override
        public void onNaviEvent(String message) {
        }

        @Override
        public void onSpeedInfoChanged(NavSpeedInfo navSpeedInfo) {
        }

        @Override
        public void onEtaEdaChanged(int eta, int eda) {
        }
    }


    /**
     * Route contract for the sendoff stage. Besides the route points, it records distance data,
     * sends a single arrival reminder, and broadcasts when the driver approaches or reaches a
     * stopover.
     */
    public class SendoffContract implements ISendoffRouteContract {

        @NonNull
        public NOrderInfo order;

        /**
         * Both thresholds are read once when the contract is built; handleSendoff builds a new
         * contract each time, so each one picks up the current values.
         */
        public final int distanceThreshold;
        public final int timeThreshold;
        public SendoffContract(@NonNull NOrderInfo orderInfo) {
            distanceThreshold = ArrivalEndRemindControlApollo.INSTANCE.getDistanceThreshold();
            timeThreshold = ArrivalEndRemindControlApollo.INSTANCE.getTimeThreshold();
            this.order = orderInfo;
        }

        @Override
        public String getExtraInfo() {
            return null;
        }

        @NonNull
        @Override
        public RoutePoint getStartPoint() {
            if (order.mFromAddr != null) {
                AppLog.getInstance().info(LOG_PREFIX +
                        "路径刷新，起点名称：" + order.mFromAddr +
                        "，经度（lng）：" + order.mFromLng +
                        "，纬度(lat)：" + order.mFromLat);
            }

            return new RoutePoint(
                    new LatLng(order.mFromLat, order.mFromLng),
                    order.mFromAddr,
                    order.mFromPoiId
            );
        }

        /**
         * Replaces the stopover list on the order this contract holds; getPassWayPoints reads it
         * the next time it is called.
         */
        public void setStopoverPoints(List<StopoverPoint> stopoverPoints) {
            this.order.stopoverPoints = stopoverPoints;
        }

        @NonNull
        @Override
        public RoutePoint getEndPoint() {
            if (order.mToAddr != null) {
                AppLog.getInstance().info(LOG_PREFIX +
                        "路径刷新，目的地名称：" + order.mToAddr +
                        "，经度（lng）：" + order.mToLng +
                        "，纬度(lat)：" + order.mToLat);
            }
            return new RoutePoint(
                    new LatLng(order.mToLat, order.mToLng),
                    order.mToAddr,
                    order.mToPoiId
            );
        }

        @Override
        public List<PassWayPoint> getPassWayPoints() {
            return buildPassWayPoints(order);
        }

        @Override
        public RouteContext getRouteContext() {
            return FlowMapPresenter.this.getRouteContext();
        }

        @Override
        public void onRouteUpdated() {
            if (navCallback != null) {
                navCallback.onRouteUpdated();
            }
        }

        @Override
        public void onRouteError() {
            if (navCallback != null) {
                navCallback.onRouteError();
            }
        }

        @Override
        public boolean isCustomRoute() {
            return false;
        }

        @Override
        public RouteOrderInfo getOrderInfo() {
            return createRouteOrderInfo(order);
        }

        @Override
        public void onNaviMessage(String bubbleText) {
            NoticeService.getInstance().show(bubbleText, 2);
        }

        @Override
        public void onPositionChanged(LatLng latLng, LatLng latLng1) {
        }

        @Override
        public void onDistanceChanged(int distanceToEnd) {
            // obtain can return null, and then nothing is recorded; the distance check still runs.
            EndChargeDelayBehaviorMonitor monitor = EndChargeDelayBehaviorMonitor.obtain(order,distanceToEnd);
            if (monitor != null) {
                monitor.record();
            }

            checkDistanceRemind(distanceToEnd);
        }

        @Override
        public void onEtaEdaChanged(int eta, int eda) {
            // Only eta is checked against the time threshold; eda is not used.
            checkTimeRemind(eta);
        }

        @Override
        public void playTts(TtsText ttsText) {
            NaviVoicePlayUtils.play(ttsText);
        }

        public void checkTimeRemind(int timeToEnd) {
            // Both ends are excluded: with a threshold of 500, a value of 499 sends the reminder
            // but 500 or 0 does not.
            if ((timeToEnd > 0) && (timeToEnd < timeThreshold)) {
                remindArrivalDestination();
            }
        }

        public void checkDistanceRemind(int distanceToEnd) {
            if ((distanceToEnd > 0) && (distanceToEnd < distanceThreshold)) {
                remindArrivalDestination();
            }
        }

        // Sends the arrival reminder once per order when it is close to the destination.
        public final void remindArrivalDestination() {
            // The order is read from the cache, not from this contract's order.
            NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
            // Only orders with biz type 4 get the reminder, and only while the preference flag is
            // unset. The distance and time checks both call this method, so the flag stops a
            // second send.
            if (orderInfo != null
                    && orderInfo.getBizType() == 4
                    && !ServingPreference.getInstance().isBroadcastTts()) {
                BroadcastUtil.sendLocalBroadcast("action_arrival_destination_remind");
                // The flag is set after the broadcast, so later calls skip it until something else
                // resets the flag.
                ServingPreference.getInstance().setBroadcastTts(true);
            }
        }

        @Override
        public void arrivedPassPointFor200(PassWayPoint passWayPoint, boolean visible) {
            if (passWayPoint == null) {
                AppLog.getInstance().info(LOG_PREFIX + "arrivedPassPointFor200 passWayPoint == null");
                return;
            }
            // toString is only used when pointLatLng is set; otherwise the message carries an
            // empty string.
            String msg = "arrivedPassPointFor200 -> " + ((passWayPoint.pointLatLng != null) ? passWayPoint.toString() : "")
                    + "， show = " + visible;
            AppLog.getInstance().info(LOG_PREFIX + "途经点200米范围：" + msg);

            // Events with visible false are only logged, with no broadcast.
            if (!visible) {
                return;
            }

            // The point's pointPosition is sent as the stopover id extra to local receivers.
            Intent intent = new Intent("action_arrived_pass_point_200");
            intent.putExtra("order_stopover_point_id", passWayPoint.pointPosition);
            LocalBroadcastManager.getInstance(ApplicationUtils.getApplication()).sendBroadcast(intent);
        }


        @Override
        public void arrivedPassPoint(PassWayPoint passWayPoint) {
            if (passWayPoint == null) {
                AppLog.getInstance().info(LOG_PREFIX + "arrivedPassPoint passWayPoint == null");
                return;
            }
            String msg = "arrivedPassPoint -> " + ((passWayPoint.pointLatLng != null) ? passWayPoint.toString() : "");
            AppLog.getInstance().info(LOG_PREFIX + "到达途经点：" + msg);

            // Arriving at a stopover always sends a broadcast, with the same id extra as the 200
            // event.
            Intent intent = new Intent("action_arrived_pass_point_40");
            intent.putExtra("order_stopover_point_id", passWayPoint.pointPosition);
            LocalBroadcastManager.getInstance(ApplicationUtils.getApplication()).sendBroadcast(intent);
        }


        @Override
        public void onSpeedInfoChanged(NavSpeedInfo navSpeedInfo) {
        }

    }


    /**
     * Route contract for the wait stage; it supplies the route points and order info and gives
     * route events no handling.
     */
    public class WaitContract implements IWaitRouteContract {

        public NOrderInfo order;

        public WaitContract(NOrderInfo orderInfo) {
            this.order = orderInfo;
        }

        @Override
        public String getExtraInfo() {
            return null;
        }

        @NonNull
        @Override
        public RoutePoint getStartPoint() {
            if (order != null && order.mFromAddr != null) {
                AppLog.getInstance().info(LOG_PREFIX +
                        "路径刷新，起点名称：" + order.mFromAddr +
                        "，经度（lng）：" + order.mFromLng +
                        "，纬度(lat)：" + order.mFromLat);
            }
            return new RoutePoint(
                    new LatLng(order.mFromLat, order.mFromLng),
                    order.mFromAddr,
                    order.mFromPoiId);
        }

        @NonNull
        @Override
        public RoutePoint getEndPoint() {
            if (order != null && order.mToAddr != null) {
                AppLog.getInstance().info(LOG_PREFIX +
                        "路径刷新，目的地名称：" + order.mToAddr +
                        "，经度（lng）：" + order.mToLng +
                        "，纬度(lat)：" + order.mToLat);
            }

            return new RoutePoint(
                    new LatLng(order.mToLat, order.mToLng),
                    order.mToAddr,
                    order.mToPoiId);
        }

        @Override
        public List<PassWayPoint> getPassWayPoints() {
            return buildPassWayPoints(order);
        }

        @Override
        public RouteContext getRouteContext() {
            return FlowMapPresenter.this.getRouteContext();
        }

        @Override
        public RouteOrderInfo getOrderInfo() {
            return createRouteOrderInfo(order);
        }

        @Override
        public boolean isCustomWait() {
            return false;
        }
    }

    public interface  INavCallback{
        void onNavStart();
        void onNavStop();
        /**
         * The route events have empty default bodies, so an implementation only has to provide
         * onNavStart and onNavStop.
         */
        default void onRouteUpdated() {}
        default void onRouteError() {}
    }

    /**
     * A null order gives an empty RouteOrderInfo. A priceType of 0 sets price mode 2; any other
     * priceType keeps the default mode.
     */
    public final RouteOrderInfo createRouteOrderInfo(NOrderInfo nOrderInfo) {
        RouteOrderInfo orderInfo = new RouteOrderInfo();
        if (nOrderInfo == null) {
            return orderInfo;
        }

        if (nOrderInfo.priceType == 0) {
            orderInfo.setPriceMode(2);
        }
        return orderInfo;
    }

    @NonNull
    public MapRouterContract.Presenter getMapRouter() {
        return this.mapRouter;
    }

    public void initMapRouter(@NonNull NOrderInfo orderInfo) {
        // Nothing is sent to the router when either the router or the order is missing.
        if (mapRouter == null || orderInfo == null) {
            AppLog.getInstance().info(LOG_PREFIX + "BaseFlowMapPresenter->initMapRouter: order or map is null");
            return;
        }
        DriverInfo info = new DriverInfo();
        // traverId is set to null on purpose, and the driver fields are read from DriverAccount on
        // each call, so every route refresh sends the current account.
        info.traverId = null;

        info.driverId = DriverAccount.getInstance().getId();
        info.driverPhoneNumber = DriverAccount.getInstance().getPhone();
        info.driverTicket = DriverAccount.getInstance().getTicket();
        mapRouter.setDriverInfo(info);
        mapRouter.setOrderId(orderInfo.mOrderId);

        AppLog.getInstance().info(LOG_PREFIX + "navigation biz type new " + BizTypeUtils.getBizTypeNumber());
        mapRouter.setBizType(BizTypeUtils.getBizTypeNumber());
        // The order's mStatus is passed unchanged; this is separate from the serving status used
        // to choose the contract.
        mapRouter.setOrderStatus(orderInfo.mStatus);
        mapRouter.setAppVersion(HHDriverApplication.getInstance().getVersionName());
        // A new RouteContext is built on every call, so nothing from a previous order's context is
        // kept; the passenger id is sent as a string.
        RouteContext context = new RouteContext();
        context.setPassengerId(String.valueOf(orderInfo.passenger_id));
        context.setOrderId(orderInfo.mOrderId);
        context.setBizParams(orderInfo.getBizParams());

        this.mapRouter.setRouteContext(context);
        mapRouter.setHHSfcType(orderInfo.hhSfcType);
        AppLog.getInstance().info(LOG_PREFIX + "BaseFlowMapPresenter->initMapRouter:" + orderInfo.mOrderId + ", " + orderInfo.mStatus);
    }
}
