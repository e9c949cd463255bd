/*
 * Callback contract that delivers navigation events to an implementer. The events cover route
 * search, recalculation, rerouting and loss, arrival, guidance text and ETA, traffic data,
 * cameras, lanes, highway facilities and map display state. Every method is abstract with no
 * default, so each implementation must override all of them, even the ones it ignores. Only
 * onPriorityOf returns a value; all the others return void.
 */
package navigation;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zendara.MapTrafficIcon;
import plan.PlanRequest;
import park.ParkInfo;
import routing.MatchedRouteCallback;
import routing.RouteLoadedInfo;
import routing.RouteSelect;
import routing.RouteStatus;

import com.didi.hawaii.basic.DisPlayType;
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
import com.didi.navi.outer.json.hundredtwelvekahbzuery_2;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

public interface NavigationListener {

    void onNaviTip(String s);

    void onEtaUpdate(long a1, String a2);

    void onTextAndCount(String s, int a1);

    /**
     * Receives both the AttachResult, the same type RouteCallbackSetter hands over, and a
     * RoutePosition for the same event.
     */
    void onRouteEvent(String s, AttachResult attach, RoutePosition routePosition);

    /**
     * Deprecated along with onLegacyRoutePoints; both take indices and points as two separate
     * lists.
     */
    @Deprecated
    void onLegacyPointList(ArrayList<Integer> indexList, ArrayList<LatLng> points);

    void onProgressChanged(int i);

    void onMapRefresh();

    void onTrafficIcon(MapTrafficIcon mapTrafficIcon, boolean b);

    void onNightModeChanged(boolean b);

    void onOptionChanged(boolean b);

    void onDestinationReached();

    void onProgressText(int i, String s);

    void onLabelUpdate(String s, int i);

    void onGpsStateChanged(boolean b);

    void onAutoZoomChanged(boolean b);

    void onRouteSegmentsUpdate(String s, ArrayList<Integer> starts, ArrayList<Integer> endLeft);

    void onTrafficCheck(boolean b, RouteSelect select);

    void onSearchStateChanged(boolean b);

    void onSpeedInfo(NavSpeedInfo speedInfo);

    void onNoParkEvent(ParkInfo parkInfo);

    /**
     * The CameraDescriptor lists here, in onCameraUpdate and in onCameraListUpdate can be compared
     * with equals, which ignores index, distance and the risk fields.
     */
    void onExploreCameraEvent(ArrayList<CameraDescriptor> searchResult);

    void onSoundChanged(boolean b);

    void onMessage(String s, String s2);

    void onRouteUpdate();

    void onTrafficResult(NavigationTrafficResult result);

    void onTextUpdate(String s);

    void onEventAt(int a1, EventInfo a2);

    void onTimedEvent(String s, int a1, long[] a2);

    void onRouteStart();

    void onStepChanged();

    void onTipVisibilityChanged(boolean b);

    void onCompassChanged(boolean b);

    void onRouteRefreshed();

    void onRouteInfoChanged(String s2, EventInfo eventInfo);

    void onTipText(String s);

    void onEventInfo(EventInfo eventInfo);

    void onNavigationStart();

    /**
     * The returned int is the implementer's priority for the given MatchedRouteCallback, and it is
     * the only result this interface collects.
     */
    int onPriorityOf(MatchedRouteCallback callback);

    void onRouteCleared();

    void onIndexRanges(ArrayList<Integer> starts, ArrayList<Integer> ends);

    void onMapModeChanged(boolean b);

    void onRouteLost();

    void onTrafficRefresh();

    void onPanelUpdate(String s, int a1);

    void onRouteSwitchResult(boolean a1, MapTrafficIcon a2);

    void onStreetView(StreetViewOfDest streetViewOfDest);

    void onRecalcStart();

    void onPointSelected(TypedPoint typedPoint);

    void onTrafficCause(TrafficCauseInfo info);

    /**
     * Two separately named methods take the same NavHighwayFacility list type, so an implementer
     * must handle each one on its own.
     */
    void onHighwayFacilityList(ArrayList<NavHighwayFacility> facilities);

    void onHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

    void onLostVoice(NavLostVoicesInfo voicesInfo);

    void onParallelRoadInfo(ParallelRoadInfo info);

    /**
     * Annotated non-null, so implementers may use the parameter without a null check.
     */
    void onBubbleClick(@NonNull ClickBlockBubbleParam param);

    void onRouteDetailReady();

    void onRouteNameChanged(String s);

    void onRouteReset();

    void onTitleChanged(String s);

    void onTrafficReady();

    void onLaneIndexChanged(int i);

    void onArrivalInfo(NavArrivedEventBackInfo info);

    void onPanelHidden();

    /**
     * The DisPlayType.StatusType annotation restricts the int to that type's status constants.
     */
    void onStatusChanged(RouteStatus status, @DisPlayType.StatusType int i);

    void onSetTrafficEvent(List<Long> list);

    /**
     * The segments may be null, and implementers must handle that case.
     */
    void onTrafficSegments(@Nullable NavTrafficSectionSegments segments);

    /**
     * Both the text and the drawable may be null.
     */
    void onNoticeShown(@Nullable String s, @Nullable Drawable drawable);

    void onOverlayCleared();

    void onArrived(String s, NavArrivedEventBackInfo info);

    void onLaneVisibilityChanged(boolean b);

    void onCameraUpdate(String s, ArrayList<CameraDescriptor> cameraDescriptors);

    void onToast(String s);

    /**
     * Receives a list of NaviRoute, the type whose first element NavigationRouteRequester passes
     * to its callback.
     */
    void onRoutesReceived(String s, List<NaviRoute> routes, int i);

    void onPlanResult(PlanRequest request);

    void onTrafficSection(int i, NavTrafficSection navTrafficSection);

    void onIconShown(String s, Drawable drawable, int i);

    void onBadgeShown(String s, Drawable drawable);

    void onBadgeHidden();

    /**
     * The parameter type shares its simple name with the callback type in RouteContracts but comes
     * from a different package, so imports must name the right one.
     */
    void onDriverRouteParam(hundredtwelvekahbzuery_2 driverRouteParamReq);

    void onLoadingStart();

    void onRouteFinished();

    void onMapCenterChanged(LatLng latLng);

    void onRouteShown();

    void onLaneInfoUpdate(List<MapTrafficIcon> list);

    void onRouteLoaded(RouteLoadedInfo res);

    void onViewReset();

    void onNetworkError();

    void onRouteCalcFailed();

    void onRouteIdChanged(long id);

    void onDataReceived(String s, byte[] bytes, boolean b);

    void onPreferenceChanged(String s, boolean b);

    void onRerouteStart();

    void onRouteIndexChanged(int i);

    void onYawReason(DriverYawReason driverYawReason);

    /**
     * Carries a single camera, whereas onCameraListUpdate takes a whole list plus a flag and an
     * int.
     */
    void onCameraAlert(CameraDescriptor cameraDescriptor);

    void onCameraListUpdate(boolean b, int i, List<CameraDescriptor> cameraDescriptors);

    @Deprecated
    void onLegacyRoutePoints(String s, ArrayList<Integer> indexList, ArrayList<LatLng> points);
}
