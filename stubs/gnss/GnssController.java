// Stand-in for the GNSS trace SDK's controller (gnss.GnssController, not served): while started it
// keeps the latest fix, NMEA line, satellite count and driver/order state it is given, and it
// stops by itself once the trace interval (ms) has passed on its handler.
package gnss;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Handler;

public class GnssController {
    private static final GnssController INSTANCE = new GnssController();

    private Context context;
    private Handler handler;
    private long interval;
    private volatile boolean started;
    public volatile Location lastLocation;
    public volatile String lastNmea;
    public volatile int satellites;
    public volatile int driverStatus;
    public volatile int locationMode;
    public volatile int orderState;
    public volatile String orderId;
    private final Runnable stopper = this::stop;

    public static GnssController getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setInterval(long intervalMs) {
        interval = intervalMs;
    }

    public void start() {
        started = true;
        if (handler != null && interval > 0) {
            handler.removeCallbacks(stopper);
            handler.postDelayed(stopper, interval);
        }
    }

    public void stop() {
        started = false;
        if (handler != null) {
            handler.removeCallbacks(stopper);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void onLocation(Location location) {
        if (started) {
            lastLocation = location;
        }
    }

    public void forwardNmea(String nmea) {
        if (started) {
            lastNmea = nmea;
        }
    }

    public void onGnssStatus(GnssStatus status) {
        satellites = status == null ? 0 : status.getSatelliteCount();
    }

    public void onGpsStatus(GpsStatus status) {
        int n = 0;
        if (status != null) {
            for (Object ignored : status.getSatellites()) {
                n++;
            }
        }
        satellites = n;
    }

    public void setDriverStatus(int status) {
        driverStatus = status;
    }

    public void setDriverOrder(int state, String orderId) {
        orderState = state;
        this.orderId = orderId;
    }

    public void setLocationMode(int mode) {
        locationMode = mode;
    }
}
