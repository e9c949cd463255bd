/*
 * Do-nothing implementation of NavigationListener. Because the class is concrete, it must give a
 * body to every abstract callback of that interface. Each body here is empty except onPriorityOf,
 * which returns 0. A listener can extend it and override only the callbacks it needs, while the
 * rest fall through silently. The class keeps no fields, so an instance holds no state and ignores
 * every argument, including null, empty or mismatched ones.
 */
package navigation;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import app.zendara.MapTrafficIcon;
import navidata.PlanRequest;
import parking.ParkInfo;
import routing.MatchedRouteCallback;
import routing.RouteResult;
import routing.RouteSelect;
import routing.RouteStatus;

import java.util.ArrayList;
import java.util.List;

public class EmptyNavListener implements NavigationListener {
    /**
     * The list is never read or stored, so null or empty input is harmless and the caller keeps
     * sole use of it.
     */
    @Override
    public void onLaneInfoUpdate(List<MapTrafficIcon> list) {

    }

    @Override
    public void onNavigationStart() {

    }

    @Override
    public void onRouteIndexChanged(int index) {

    }

    @Override
    public void onEtaUpdate(long time, String text) {

    }

    @Override
    public void onParallelRoadInfo(ParallelRoadInfo parallelRoadInfo) {

    }

    /**
     * Receives NavigationRoute objects but calls none of their getters, so no implementation of
     * those getters is triggered by this listener.
     */
    @Override
    public void onRoutesReceived(String text, List<NavigationRoute> routes, int type) {

    }

    @Override
    public void onCameraAlert(CameraInfo cameraInfo) {

    }

    /**
     * The index and value lists are not read, so lists of different lengths are accepted without
     * complaint. An override that walks both lists together must check their sizes itself.
     */
    @Override
    public void onRouteSegmentsUpdate(String routeId, ArrayList<Integer> indexes, ArrayList<Integer> values) {

    }

    @Override
    public void onEventInfo(RouteEventInfo eventInfo) {

    }

    @Override
    public void onRouteCleared() {

    }

    @Override
    public void onRouteSwitchResult(boolean success, MapTrafficIcon mapTrafficIcon) {

    }

    @Override
    public void onRouteLoaded(RouteResult routeResult) {

    }

    /**
     * As with the other list-pair callbacks, neither list is read, so their sizes are never
     * compared and nothing is kept after the call returns.
     */
    @Override
    public void onLegacyRoutePoints(String routeId, ArrayList<Integer> shapeIndexList, ArrayList<LatLng> geoList) {

    }

    /**
     * The show flag, type and camera list are all ignored; as far as this body is concerned, the
     * list may be null or empty.
     */
    @Override
    public void onCameraListUpdate(boolean show, int type, List<CameraInfo> cameras) {

    }

    @Override
    public void onDestinationReached() {

    }

    @Override
    public void onPlanResult(PlanRequest planRequest) {

    }

    @Override
    public void onTimeChanged(long time) {

    }

    @Override
    public void onYawReason(DriverYawReason driverYawReason) {

    }

    @Override
    public void onTrafficCheck(boolean needCheckTraffic, RouteSelect driverRouteInfo) {

    }

    @Override
    public void onMapRefresh() {

    }

    @Override
    public void onBubbleClick(@NonNull ClickBlockBubbleParam bubbleData) {

    }

    /**
     * The byte array is neither read nor kept, so the caller may reuse or change it after the
     * call.
     */
    @Override
    public void onDataReceived(String cmd, byte[] data, boolean supportHummer) {

    }

    @Override
    public void onArrivalInfo(NavArrivedEventBackInfo navArrivedEventBackInfo) {

    }

    @Override
    public void onRouteInfoChanged(String routeId, RouteEventInfo routeInfo) {

    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onOverlayCleared() {

    }

    @Override
    public void onNaviTip(String tip) {

    }

    @Override
    public void onArrived(String routeId, NavArrivedEventBackInfo arrivedBackInfo) {

    }

    @Override
    public void onTrafficCause(TrafficCauseInfo trafficCauseInfo) {

    }

    @Override
    public void onGpsStateChanged(boolean gpsState) {

    }

    @Override
    public void onModeSwitched(boolean enabled) {

    }

    @Override
    public void onIconShown(String type, Drawable icon, int level) {

    }

    @Override
    public void onPanelHidden() {

    }

    @Override
    public void onSearchStateChanged(boolean start) {

    }

    @Override
    public void onStatusChanged(RouteStatus status, int code) {

    }

    @Override
    public void onRecalcStart() {

    }

    @Override
    public void onRouteNameChanged(String name) {

    }

    @Override
    public void onHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {

    }

    @Override
    public void onVoiceText(String voiceText) {

    }

    @Override
    public void onProgressText(int prog, String timeToArrive) {

    }

    @Override
    public void onTipsText(String tipsText) {

    }

    @Override
    public void onRouteLost() {

    }

    @Override
    public void onRerouteStart() {

    }

    @Override
    public void onIconUpdate(String type, Drawable icon) {

    }

    @Override
    public void onBadgeHidden() {

    }

    @Override
    public void onViewReset() {

    }

    @Override
    public void onNightModeChanged(boolean isNight) {

    }

    @Override
    public void onRouteFinished() {

    }

    @Override
    public void onRouteStart() {

    }

    @Override
    public void onTrafficIconUpdate(MapTrafficIcon mapTrafficIcon, boolean show) {

    }

    @Override
    public void onCompassChanged(boolean compassVisible) {

    }

    @Override
    public void onTrafficRefresh() {

    }

    @Override
    public void onRecommendChanged(boolean recommend) {

    }

    @Override
    public void onToast(String text) {

    }

    @Override
    public void onRouteCalcFailed() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onSwitchChanged(boolean enabled) {

    }

    @Override
    public void onRouteRefresh() {

    }

    @Override
    public void onBinaryModeChanged(boolean binary) {

    }

    @Override
    public void onNoticeShown(@Nullable String type, @Nullable Drawable icon) {

    }

    @Override
    public void onSpeedInfo(NavSpeedInfo navSpeedInfo) {

    }

    /**
     * Its annotation allows null as an argument, and null is ignored like any other value.
     */
    @Override
    public void onTrafficSegments(@Nullable NavTrafficSectionSegments segments) {

    }

    @Override
    public void onSoundChanged(boolean soundVisible) {

    }

    @Override
    public void onAutoZoomChanged(boolean isAutoZoom) {

    }

    @Override
    public void onHighwayFacilitiesUpdate(ArrayList<NavHighwayFacility> facilities) {

    }

    @Override
    public void onLostVoice(NavLostVoicesInfo lostVoicesInfo) {

    }

    /**
     * The route id and camera list are dropped, so no per-route camera state builds up in this
     * listener.
     */
    @Override
    public void onCameraInfos(String routeId, ArrayList<CameraInfo> cameras) {

    }

    @Override
    public void onTextUpdate(String text) {

    }

    @Override
    public void onRouteRedraw() {

    }

    @Override
    public void onRouteShown() {

    }

    @Override
    public void onLaneIndexChanged(int pos) {

    }

    @Override
    public void onProgressChanged(int prog) {

    }

    @Override
    public void onRouteReset() {

    }

    @Override
    public void onStepChanged() {

    }

    @Override
    public void onRouteUpdate() {

    }

    @Override
    public void onTrafficReady() {

    }

    @Override
    public void onTrafficSection(int index, NavTrafficSection section) {

    }

    @Override
    public void onMapCenterChanged(LatLng center) {

    }

    /**
     * The key and value are discarded, and no preference is stored.
     */
    @Override
    public void onPreferenceChanged(String key, boolean value) {

    }

    @Override
    public void onPointSelected(TypedPoint point) {

    }

    @Override
    public void onTrafficResult(NavigationTrafficResult navigationTrafficResult) {

    }

    /**
     * Receives this package's AttachResult and RoutePosition holders but reads and writes none of
     * their public fields, so both objects leave the call unchanged.
     */
    @Override
    public void onRouteEvent(String routeId, AttachResult attachResult, RoutePosition routePosition) {

    }

    @Override
    public void onExploreCameraEvent(ArrayList<CameraInfo> infoList) {

    }

    @Override
    public void onNoParkEvent(ParkInfo parkInfo) {

    }

    @Override
    public void onSetTrafficEvent(List<Long> rdDirs) {

    }

    @Override
    public void onTextAndCount(String text, int count) {

    }

    @Override
    public void onLegacyPointList(ArrayList<Integer> shapeIndexList, ArrayList<LatLng> geoList) {

    }

    @Override
    public void onPanelUpdate(String panelText, int expectTime) {

    }

    @Override
    public void onMessage(String key, String content) {

    }

    /**
     * The long array is not read, so null, empty or any length is accepted.
     */
    @Override
    public void onTimedEvent(String key, int type, long[] times) {

    }

    @Override
    public void onStreetView(StreetViewOfDest dest) {

    }

    @Override
    public void onLabelUpdate(String label, int labelDuration) {

    }

    @Override
    public void onEventAt(int index, RouteEventInfo eventInfo) {

    }

    /**
     * Returns 0 for every argument, null included, without reading it. This is the only callback
     * here with a result, so a subclass that needs another priority must override it.
     */
    @Override
    public int onPriorityOf(MatchedRouteCallback matchedRouteCallback) {
        return 0;
    }

    /**
     * The start and end index lists go unread, so mismatched lengths or reversed ranges are never
     * detected here.
     */
    @Override
    public void onIndexRanges(ArrayList<Integer> startIndexes, ArrayList<Integer> endIndexes) {

    }

    @Override
    public void onDriverRouteParam(com.didi.navi.outer.json.hundredtwelvekahbzuery_2 driverRouteParam) {

    }
}
