/*
 * Abstract VDR provider with a lazily created process-wide instance. getInstance builds one
 * concrete subclass from the application context and a handler. Callers then start it, feed it GPS
 * fixes, NMEA text, trace maps, link and tunnel data, and messages, and read results through a
 * listener or getLocation. stop ends the work.
 */
package app.gnss;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didi.vdr.v2p.DidiVDRLocationProvider;

import java.util.Map;

// VDR数据供应商
public abstract class VdrLocationProvider {

    /**
     * Public and writable, so any code can replace or clear the shared instance.
     */
    public static VdrLocationProvider instance;

    public static final boolean FOR_DEBUG = false;

    // gps来源
    public static final int VDR_OUTPUT_STATUS_NO_OUTPUT = 0;
    public static final int VDR_OUTPUT_STATUS_SRC_GPS = 1;
    public static final int VDR_OUTPUT_STATUS_SRC_VDR = 2;
    public static final int VDR_OUTPUT_STATUS_FILTER = 3;
    public static final int VDR_OUTPUT_STATUS_SRC_INERTIAL = 4;
    public static final int VDR_OUTPUT_STATUS_SRC_FUSED = 5;

    /**
     * Tunnel states run from exit (0) through ready (1) to inside (2).
     */
    public static final int TUNNEL_STATUS_EXIT = 0;
    public static final int TUNNEL_STATUS_READY = 1;
    public static final int TUNNEL_STATUS_IN = 2;

    /**
     * Double-checked creation under the class lock; only the first call's context and handler are
     * used, and later calls return that same instance. It keeps the application context rather
     * than the caller's context.
     */
    public static VdrLocationProvider getInstance(Context context, Handler handler, boolean isSupportSmall) {
        if (null == instance) {
            synchronized (VdrLocationProvider.class) {
                if (null == instance) {
                    instance = new DidiVDRLocationProvider(context.getApplicationContext(), handler);
                }
            }
        }

        return instance;
    }

    public abstract void start();

    public abstract void stop();

    public abstract void setOutputStatus(int isVdrActive);

    @Deprecated
    public abstract void setListener(VdrListener listener);

    @Deprecated
    public abstract void setParams(boolean isOfflineNav, Map<String, String> uids);

    public abstract void onLocation(Location gpsLocation);

    @Deprecated
    public abstract void onGeoPoints(GeoPoint[] geoPointArr);

    public abstract boolean isAvailable();

    /**
     * Base implementation returns null; subclasses override it to supply a fix.
     */
    public DidiVDRLocation getLocation() {
        return null;
    }


    public abstract void onMessage(String message);

    /**
     * No-op by default, so subclasses only override it if they consume fused positions.
     */
    public void onFlpPosition(FLPPosition flpPosition) {
    }

    public abstract void onTunnelStatus(int isDoVdr);

    public abstract void onLinkInfo(VDRLinkInfo linkInfo);

    public abstract void resetTrace();

    public abstract void forwardNmea(String nmeaAll);

    public abstract void forwardTrace(boolean moving, Map<String, String> trace);

}
