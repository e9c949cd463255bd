/*
 * Declares callbacks and has no behaviour of its own. An implementer receives arrival details,
 * distance and progress figures, route lines, segments and route data, traffic results, icons,
 * hints and speech text. It also gets on/off flags through the set* methods. Every method returns
 * void, so results flow only into the implementer and never back to the caller.
 */
package app.callback;

import android.graphics.drawable.Drawable;

import navigation.AttachResult;
import navigation.RiskSegment;
import navigation.RouteDetail;
import navigation.RoutePosition;
import navigation.TypedPoint;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import java.util.ArrayList;
import java.util.List;

public interface NavigationListener {
    /**
     * onArrived and onArrivedInfo both receive the same arrival info type, and the second also
     * carries a string.
     */
    void onArrived(NavArrivedEventBackInfo navArrivedEventBackInfo);

    void onArrivedInfo(String s, NavArrivedEventBackInfo navArrivedEventBackInfo);

    void onClear();

    void onCount(int count);

    void onDistanceUpdate(int leftDistance, int totalDistance, float direction);

    void onExit();

    void onHide();

    void onHint(String s);

    void onIconChange(String tag, Drawable drawable);

    void onIconShow(String s, Drawable drawable, int type);

    void onIndices(int totalSegments, long[] indices);

    void onInfo(TypedPoint typedPoint);

    void onLaunch();

    void onNotice(String audioName);

    void onPause();

    void onPointMark(LatLng latLng);

    void onPreview();

    void onProgress(int distance, int segmentIndex, long remainingTime);

    void onProgressStep(int stepIndex);

    void onRefresh();

    void onResume();

    /**
     * onRiskSegments, onRouteData, onRouteLine and onRouteRequest each take a routeId string next
     * to their payload, so an implementer can tell which route the data belongs to.
     */
    void onRiskSegments(String routeId, ArrayList<RiskSegment> riskSegments);

    void onRoadName(int type, String roadName);

    void onRouteData(String routeId, RouteDetail routeDetail);

    void onRouteLine(String routeId, List<LatLng> points);

    void onRouteRequest(String routeId, AttachResult attachResult, RoutePosition routePosition);

    /**
     * Takes two parallel lists, one of integer indices and one of LatLng points, unlike
     * onRouteLine, which takes points only.
     */
    void onRouteSegments(ArrayList<Integer> indices, ArrayList<LatLng> points);

    void onSetDistanceToNextEvent(int milliseconds);

    void onSpeak(String phrase);

    void onSpeedChange(int speed);

    void onStart();

    void onStop();

    void onSubtitle(String path);

    void onTip(String phrase);

    void onTraffic(NavigationTrafficResult navigationTrafficResult);

    void onReroute();

    void onSetTrafficEvent(List<Long> eventIds);

    void onShow();

    /**
     * Each set* method below takes a single boolean flag, while the on* methods above deliver
     * event data.
     */
    void setBroadcastEnabled(boolean enabled);

    void setCameraEnabled(boolean enabled);

    void setLaneEnabled(boolean enabled);

    void setNightMode(boolean enabled);

    void setTrafficEnabled(boolean enabled);

    void setVoiceEnabled(boolean enabled);

    void setZoomEnabled(boolean enabled);

}
