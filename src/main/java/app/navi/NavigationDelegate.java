/*
 * Wraps one SctxDriverDelegate, held in the public field navi, and forwards each navigation call
 * to it unchanged, so callers keep one stable object while the delegate behind it can be swapped.
 * The delegate is built through SctxDelegateFactory.createSctxDriver in the constructor and built
 * again whenever the callback registered on the map fires, which simply overwrites navi. Because
 * creation may give null, every forwarding method checks navi first and, when it is absent, does
 * nothing or returns a neutral default of false, null or 0. Methods marked synchronized lock on
 * this instance, while createNavi and the unsynchronized forwarders do not take that lock.
 */
package app.navi;

import android.content.Context;

import callback.LatestLocationListener;
import callback.NaviCallback;
import callback.SearchOffRouteCallback;
import callback.SearchRouteCallback;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.hundredtwelvepuaoz_2;
import com.didi.common.navigation.data.DriverNavType;

import java.util.ArrayList;
import java.util.List;

import logging.NavLogger;
import navi.model.DriverInfo;
import model.GpsInfo;
import model.SctxRoute;
import route.NavigationRouteElement;
import sctx.SctxDriverDelegate;

public class NavigationDelegate {
    /**
     * Null when creation failed or the vendor has no driver adapter; it is public, so outside code
     * can read or replace it, and every method here re-checks it on each call.
     */
    public SctxDriverDelegate navi;

    /**
     * The delegate is built before the listener is registered, so navi is already set, possibly to
     * null, when the constructor returns. With a null map, createSctxDriver throws on its first
     * access to the map, createNavi catches that and leaves navi null, and no listener is
     * registered.
     */
    public NavigationDelegate(final Context context, final Map map) {
        createNavi(context, map);
        if (map != null) {
            // Recreate the driver delegate whenever the map vendor changes
            map.hundredtwelveradelqh(new Map.hundredtwelvefnfmpxi_2() {
                @Override
                public void hundredtwelveceqkykksf(MapVendor belriRel) {
                    // Uses the context and map captured from the constructor, so every rebuild
                    // gets the same pair; the previous delegate reference is simply overwritten.
                    createNavi(context, map);
                }
            });
        }
    }

    /**
     * Catches whatever the factory lets escape, chiefly a NullPointerException from a null map,
     * since the factory reads the map before its own try block; either way a failure ends as navi
     * = null rather than an exception out of the constructor or the listener.
     */
    public final void createNavi(Context context, Map map) {
        try {
            this.navi = SctxDelegateFactory.createSctxDriver(context, map);
        } catch (Exception e) {
            this.navi = null;
        }
    }

    public void setDriverConfig(boolean isMainScreene, DriverNavType driverNavType) {
        if (this.navi != null) {
            this.navi.setDriverConfig(isMainScreene, driverNavType);
        }
    }

    public void setClientVersion(String version) {
        if (this.navi != null) {
            this.navi.setClientVersion(version);
        }
    }

    /**
     * Locks on this instance like the other lifecycle calls (stop, status and location updates,
     * pause and resume), so those calls do not interleave with each other on one
     * NavigationDelegate.
     */
    public synchronized void start(String sctxServerHost, int sctxServerPort, int localPort) {
        if (this.navi != null) {
            this.navi.start(sctxServerHost, sctxServerPort, localPort);
        }
    }

    public synchronized void onStatusUpdate(String status, int orderID, String oid) {
        if (this.navi != null) {
            this.navi.onStatusUpdate(status, orderID, oid);
        }
    }

    public void setDriverProperty(DriverInfo driverInfo) {
        if (this.navi != null) {
            this.navi.setDriverProperty(driverInfo);
        }
    }

    /**
     * Called with each GPS fix and the order identifiers; the lock keeps it from overlapping a
     * stop or status update running on the same object.
     */
    public synchronized void onLocationChanged(GpsInfo gpsInfo, int orderID, String oid) {
        if (this.navi != null) {
            this.navi.onLocationChanged(gpsInfo, orderID, oid);
        }
    }

    public synchronized void stop() {
        if (this.navi != null) {
            this.navi.stop();
        }
    }

    /**
     * False both when the delegate reports missing options and when there is no delegate, so the
     * result alone does not tell the two cases apart.
     */
    public synchronized boolean checkNaviRequiredOptions() {
        if (this.navi != null) {
            return this.navi.checkNaviRequriedOptions();
        }
        return false;
    }

    public synchronized void setRetryCount(int count) {
        if (this.navi != null) {
            this.navi.setRetryCount(count);
        }
    }

    public synchronized void pause4Navigation(SctxStateCallback pauseCallback) {
        if (this.navi != null) {
            this.navi.pause4Navigation(pauseCallback);
        }
    }

    public synchronized void resumeAfterNavigation(SctxStateCallback resumeCallback) {
        if (this.navi != null) {
            this.navi.resumeAfterNavigation(resumeCallback);
        }
    }

    public boolean isMandatoryLocalNav() {
        if (this.navi != null) {
            return this.navi.IsMandatoryLocalNav();
        }
        return false;
    }

    public void zoomToNaviRoute(List<LatLng> zoomPointModels) {
        if (this.navi != null) {
            this.navi.zoomToNaviRoute(zoomPointModels);
        }
    }

    public void setGetLatestLocationListener(LatestLocationListener latestLocationListener) {
        if (this.navi != null) {
            this.navi.setGetLatestLocationListener(latestLocationListener);
        }
    }

    /**
     * Null without a delegate, which looks the same to the caller as a delegate that itself
     * returns null.
     */
    public LatLng getCarPosition() {
        if (this.navi != null) {
            return this.navi.getCarPosition();
        }
        return null;
    }

    public LatLng getReportCarPosition() {
        if (this.navi != null) {
            return this.navi.getReportCarPosition();
        }
        return null;
    }

    public hundredtwelvepuaoz_2 getCarMarker() {
        if (this.navi != null) {
            return this.navi.getCarMarker();
        }
        return null;
    }

    /**
     * Zero without a delegate, a value a live delegate might also return, so zero alone does not
     * prove a delegate is present.
     */
    public int getRemainTime() {
        if (this.navi != null) {
            return this.navi.getRemainTime();
        }
        return 0;
    }

    /**
     * Forwards to the delegate's setMarkerOvelayVisible, spelled as it stands there.
     */
    public void setMarkerOverlayVisible(boolean flag) {
        if (this.navi != null) {
            this.navi.setMarkerOvelayVisible(flag);
        }
    }

    public synchronized void modifyDestination(GpsInfo destGPSInfo, LatLng destinationLatlng) {
        if (this.navi != null) {
            this.navi.modifyDestination(destGPSInfo, destinationLatlng);
        }
    }

    public boolean isSctxStarted() {
        if (this.navi != null) {
            return this.navi.isSctxStarted();
        }
        return false;
    }

    public void setNaviCallback(NaviCallback naviCallback) {
        if (this.navi != null) {
            this.navi.setNaviCallback(naviCallback);
        }
    }

    public void setSearchRouteCallback(SearchRouteCallback searchRouteCallback) {
        if (this.navi != null) {
            this.navi.setSearchRouteCallbck(searchRouteCallback);
        }
    }

    public void setCarMarkerBitmap(BitmapDescriptor bitmap) {
        if (this.navi != null) {
            this.navi.setCarMarkerBitmap(bitmap);
        }
    }

    public void setLocationMarkerBitmap(BitmapDescriptor bitmap) {
        if (this.navi != null) {
            this.navi.setLocationMarkerBitmap(bitmap);
        }
    }

    public void setTrafficIconPosition(int position, String wmMapId, LatLng latlng) {
        if (this.navi != null) {
            this.navi.setTrafficIconPosition(position, wmMapId, latlng);
        }
    }

    public synchronized void setStartDestinationPosition(GpsInfo driverLation, LatLng destination) {
        if (this.navi != null) {
            this.navi.setStartDestinationPosition(driverLation, destination);
        }
    }

    public synchronized boolean isArriveDest() {
        if (this.navi != null) {
            return this.navi.isArriveDest();
        }
        return false;
    }

    public void setNavLogger(NavLogger sctxLogger) {
        if (this.navi != null) {
            this.navi.setNavLogger(sctxLogger);
        }
    }

    public void setZoomPoints(List<LatLng> zoomPoints) {
        if (this.navi != null) {
            this.navi.setZoomPoints(zoomPoints);
        }
    }

    public void setZoomPointsElements(List<LatLng> zoomPoints, List<NavigationRouteElement> navigationRouteElements) {
        if (this.navi != null) {
            this.navi.setZoomPointsElements(zoomPoints, navigationRouteElements);
        }
    }

    /**
     * Reaches the two-list overload of zoomToNaviRoute on the delegate, whereas zoomToNaviRoute
     * here passes only the points.
     */
    public void zoomToNaviRouteElements(List<LatLng> zoomPoints, List<NavigationRouteElement> navigationRouteElements) {
        if (this.navi != null) {
            this.navi.zoomToNaviRoute(zoomPoints, navigationRouteElements);
        }
    }

    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (this.navi != null) {
            this.navi.setNavigationLineMargin(left, top, right, bottom);
        }
    }

    /**
     * navi is not cleared here, so later calls on this object are still forwarded to the same
     * delegate until a vendor callback replaces it.
     */
    public void destroy() {
        if (this.navi != null) {
            this.navi.destroy();
        }
    }

    public void setSearchOffRouteCallback(SearchOffRouteCallback searchOffRouterDataCallback) {
        if (this.navi != null) {
            this.navi.setSearchOffRouteCallback(searchOffRouterDataCallback);
        }
    }

    /**
     * Returns the delegate's route list, or null when there is no delegate, so callers need a null
     * check before iterating.
     */
    public synchronized ArrayList<SctxRoute> startSctxNavi(SctxStateCallback initCallback) {
        if (this.navi != null) {
            return this.navi.startSctxNavi(initCallback);
        }
        return null;
    }
}
