/*
 * Routes location, GNSS, NMEA and sensor events from one process-wide instance to two targets: the
 * GnssController singleton and an optional VdrLocationProvider held in traceDelegate. initVdr
 * stores the context and creates the delegate only when GnssConfig.isSupported() returns false.
 * While the delegate is null, every method that forwards to it does nothing, and GnssController
 * calls still run. initVdr should come before initTrace, because initTrace hands the stored
 * context to GnssController and VdrSensorProvider.
 */
package app.location;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.utils.FlpLogger;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;

import java.util.Map;

import app.gnss.GnssConfig;
import gnss.GnssController;
import app.gnss.VdrLocationProvider;
import app.gnss.VdrSensorProvider;

public class DrabeNoManager {
    public Context context;
    /**
     * Holds the result of GnssConfig.isSupported() from initVdr; when true, no delegate is
     * created.
     */
    public boolean vdrEnabled = false;
    /**
     * Stays null until initVdr creates it, so every use below checks it first.
     */
    public VdrLocationProvider traceDelegate;
    public DrabeNoManager() {
    }

    public static DrabeNoManager getInstance() {
        return InstanceHolder.instance;
    }

    public void onVdrEvent(long vdrStatus, String message) {

    }

    public void onLinkInfo(VDRLinkInfo linkInfo) {
        if (traceDelegate != null) {
            traceDelegate.onLinkInfo(linkInfo);
        }
    }

    public void resetTrace() {
        if (traceDelegate != null) {
            traceDelegate.resetTrace();
        }
    }

    public void onGnssStatus(GnssStatus gnssStatus) {
        GnssController.getInstance().onGnssStatus(gnssStatus);
    }

    /**
     * The delegate is updated first, if present, and the controller is updated in every case.
     */
    public void onGpsStatusCode(int driverStatus) {
        if (traceDelegate != null) {
            traceDelegate.setOutputStatus(driverStatus);
        }
        GnssController.getInstance().setDriverStatus(driverStatus);
    }

    public void onGpsStatus(GpsStatus gpsStatus) {
        GnssController.getInstance().onGpsStatus(gpsStatus);
    }

    /**
     * Goes to GnssController, while forwardNmea below goes to the delegate; the two methods take
     * different paths.
     */
    public void onNmea(String nmea) {
        GnssController.getInstance().forwardNmea(nmea);
    }

    public void forwardNmea(String nmeaAll) {
        if (traceDelegate != null) {
            traceDelegate.forwardNmea(nmeaAll);
        }
    }

    public void onSensorMessage(int sensorCode, String message) {
        GnssController.getInstance().setDriverOrder(sensorCode, message);
    }

    public void forwardTrace(boolean moving, Map<String, String> trace) {
        if (traceDelegate != null) {
            traceDelegate.forwardTrace(moving, trace);
        }
    }

    /**
     * Reads the context stored by initVdr, so calling this first passes a null context to both
     * GnssController and VdrSensorProvider.
     */
    public void initTrace(Handler handler) {
        FlpLogger.log("mVDRSensorTraceManager init");
        GnssController.getInstance().setContext(context);
        GnssController.getInstance().setHandler(handler);
        VdrSensorProvider.getInstance().init(context, handler);
    }


    /**
     * The instance is built when this class is first loaded, which is the first getInstance call,
     * and JVM class initialisation makes that happen once even across threads.
     */
    public static class InstanceHolder {

        public static final DrabeNoManager instance = new DrabeNoManager();

    }

    /**
     * Accepts a delegate location only when its src is 1, 2 or 5. For example, src 3 is logged and
     * null is returned, the same as when there is no delegate or no location.
     */
    public DidiVDRLocation getVdrLocation() {
        DidiVDRLocation location = null;
        if (traceDelegate != null) {
            location = traceDelegate.getLocation();
            if (location != null) {
                final int src = location.src;
                if (src == 1 || src == 2 || src == 5) {
                    return location;
                }
                FlpLogger.log("[FLP.VDR] --> VDRManager2.getVDRLocation src tag invalid:" + location.src);
            }
        }
        return null;
    }

    public void initVdr(Context context, Handler handler) {
        this.context = context;
        vdrEnabled = GnssConfig.isSupported();
        if (!vdrEnabled) {
            traceDelegate = VdrLocationProvider.getInstance(context, handler, true);
        }
    }

    /**
     * Shares this object's lock with stopSensorTrace, so a start and a stop cannot interleave. A
     * max time of zero or less leaves the controller stopped. Exceptions from the config or the
     * controller are logged and swallowed.
     */
    public synchronized void startSensorTrace() {
        try {
            long maxTime = GnssConfig.getNewTraceMaxTime();
            FlpLogger.log("mVDRSensorTraceManager new trace max time=" + maxTime);
            if (maxTime > 0) {
                GnssController.getInstance().setInterval(maxTime);
                FlpLogger.log("mVDRSensorTraceManager start");
                GnssController.getInstance().start();
            }
        } catch (Exception e) {
            FlpLogger.log(Log.getStackTraceString(e));
        }
    }

    public synchronized void stopSensorTrace() {
        GnssController.getInstance().stop();
        FlpLogger.log("[FLP.VDR] --> stop sensor trace at " + System.currentTimeMillis());
    }


    /**
     * The same mode value reaches the delegate as a tunnel status and reaches the controller as a
     * location mode.
     */
    public void setLocationMode(int locationMode) {
        if (traceDelegate != null) {
            traceDelegate.onTunnelStatus(locationMode);
        }
        GnssController.getInstance().setLocationMode(locationMode);
    }

    public void stopVdr() {
        if (traceDelegate != null) {
            traceDelegate.stop();
        }
    }

    public void onGeoPoints(GeoPoint[] geoPoints) {
        if (traceDelegate != null) {
            traceDelegate.onGeoPoints(geoPoints);
        }
    }

    /**
     * The controller sees the location before the delegate.
     */
    public void onLocationChanged(Location location) {
        GnssController.getInstance().onLocation(location);
        if (traceDelegate != null) {
            traceDelegate.onLocation(location);
        }
    }

    /**
     * flpLocation is only read when a delegate exists, and its fields are copied into a new
     * FLPPosition along with the strategy version.
     */
    public void onFlpLocation(FLPLocation flpLocation) {
        if (traceDelegate != null) {
            FLPPosition position = new FLPPosition(flpLocation.getLongitude(),
                flpLocation.getLatitude(), flpLocation.getTimestamp(), flpLocation.getAccuracy(),
                flpLocation.getBearing(), flpLocation.getCoordinateType());
            position.setFlpStrategyVersion(flpLocation.getFlpStrategyVersion());
            traceDelegate.onFlpPosition(position);
        }
    }
}
