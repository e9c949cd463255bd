// Stand-in for the fused-location core (flpcore). It does no fusion: GPS fixes pass straight to the
// listener as fused fixes, and a network location is asked for (through the NLP model) while no
// GPS fix has come for 10 s; its best candidate is handed on as a network fix.
package flpcore;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.data_structure.NetLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import java.util.List;

public class FLPProvider {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_RUNNING = 1;
    private static volatile FLPProvider instance;

    private FLPLogger logger;
    private FLPLocationListener listener;
    private NlpInterfaces.NlpModel nlpModel;
    private volatile int state = STATE_STOPPED;
    private long lastGpsElapsed;
    private int gpsMode;
    private int permissionState;
    private int traceStatus;
    private int naviStop;
    private int eskfMode;

    public static FLPProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (FLPProvider.class) {
                if (instance == null) {
                    instance = new FLPProvider();
                }
            }
        }
        return instance;
    }

    public void setLogger(FLPLogger logger) { this.logger = logger; }
    public void setLocationListener(FLPLocationListener listener) { this.listener = listener; }

    public void setNlpModel(NlpInterfaces.NlpModel model) {
        this.nlpModel = model;
        model.setResultCallback(new NlpInterfaces.NlpResultCallback() {
            @Override
            public void onSuccess(long timestamp, List<NetLocation> locations) {
                NetLocation best = null;
                for (NetLocation l : locations) {
                    if (best == null || l.getConfidence() > best.getConfidence()) {
                        best = l;
                    }
                }
                FLPLocationListener li = listener;
                if (best != null && li != null) {
                    Location loc = new Location("network");
                    loc.setLatitude(best.getLat());
                    loc.setLongitude(best.getLon());
                    loc.setAccuracy((float) best.getAccuracy());
                    loc.setTime(timestamp);
                    li.onLocationChanged(loc);
                }
            }

            @Override
            public void onFailed(int code) {
                if (logger != null) {
                    logger.info("nlp failed " + code);
                }
            }
        });
    }

    public void setTraceStatus(int status) { this.traceStatus = status; }
    public void setPermissionState(int state) { this.permissionState = state; }
    public void setGpsMode(int mode) { this.gpsMode = mode; }
    public void setNaviStop(int v) { this.naviStop = v; }
    public void setEskfMode(int mode) { this.eskfMode = mode; }
    public int getState() { return state; }

    public void start() {
        state = STATE_RUNNING;
        if (listener != null) {
            listener.onStatusChanged(state);
        }
    }

    public void stop() {
        state = STATE_STOPPED;
    }

    public void updateGpsStatus(int satellites, int signal) {
    }

    public void updateGpsLocation(Location location) {
        lastGpsElapsed = SystemClock.elapsedRealtime();
        FLPLocationListener li = listener;
        if (state == STATE_RUNNING && li != null) {
            li.onFlpLocation(new FLPLocation(location));
            li.onLocationChanged(location);
        }
    }

    public void updateWifiLocation(DidiWifiLocation wifiLocation) {
        NlpInterfaces.NlpModel model = nlpModel;
        if (state == STATE_RUNNING && model != null && wifiLocation != null
                && SystemClock.elapsedRealtime() - lastGpsElapsed > 10000L) {
            model.onNlpRequest(System.currentTimeMillis(), wifiLocation.toLocation());
        }
    }

    public void onNmea(long timestamp, String nmea) {
    }

    public void onBluetoothLocation(Location location) {
    }

    public void onBizStateChanged(int stateCode, String logStr, String orderId) {
        if (logger != null) {
            logger.log("biz state " + stateCode + " " + orderId);
        }
    }
}
