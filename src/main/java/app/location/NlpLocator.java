/*
 * Periodically sends the last known location to an NlpModel and passes the best filtered reply to
 * a listener, from a single shared instance. start posts a PeriodicPostTask on the handler, and
 * that task reports lastLocation and reposts itself every postIntervalMs while started and
 * requesting stay true. Replies come back through resultCallback, which reposts them onto the
 * handler, resets the WiFi retry count, restarts the loop if it was stopped, and delivers a
 * location. Repeated WiFi-off statuses stop the loop and schedule one delayed report instead.
 * setHandler and setModel must run before start: without a handler, no request is scheduled and
 * requesting stays false.
 */
package app.location;

import android.location.Location;
import android.os.Handler;

import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.utils.FlpLogger;

import java.util.List;

import geo.GeoMath;
import geo.LocationFilter;
import nlp.NlpProvider;
import wifi.WifiScanController;

/**
 * NLP 위치 요청을 주기적으로 보내고 응답을 처리하는 모듈이다.
 * <p>
 * 응답을 얻은 다음 적당한 위치를 골라 전달한다.
 * 이 모듈은 싱글톤 형식으로 작성되어 있다.
 */
public class NlpLocator extends NlpProvider {
    // WiFi가 켜지지 않았을 때 직전위치를 다시 요청하기까지의 지연시간
    public static final long WIFI_RETRY_DELAY_MS = 10 * 60 * 1000;

    // NLP 요청을 처리하는 모델
    public NlpModel nlpModel;
    public static volatile NlpLocator instance;
    /**
     * setLastLocation ignores null, so once this is set it stays non-null. Both PeriodicPostTask
     * and reportRunnable read it.
     */
    public Location lastLocation = null;
    // 위치 요청을 보내는 주기
    public long postIntervalMs = 20 * 1000;
    // 요청을 진행중인가를 표식한다.
    public volatile boolean requesting = false;

    /**
     * Holds the task most recently posted by startRequestInterval, so that stopRequestInterval
     * removes that exact instance.
     */
    public Runnable requestRunnable;

    public NetLocationListener listener;
    public volatile boolean started = false;
    /**
     * Counts consecutive WiFi-off statuses, and is reset on every result and on stop.
     */
    public int wifiRetryCount = 0;

    public NlpResultCallback resultCallback = new NlpResultCallback() {
        @Override
        /*WiFi상태를 처리한다. 0은 WiFi가 켜지지 않은 상태이다.*/
        public void onWifiStatus(int wifiStatus) {
            if (wifiStatus == 0) {
                // Trace from a count of 0: the first and second zero statuses raise it to 1 and 2,
                // and the third and any later ones take this branch, since only a result or stop
                // resets it.
                if (wifiRetryCount >= 2) {
                    stopRequestInterval();
                    WifiScanController.getInstance().requestScan();
                    FlpLogger.log("[FLP.NLP] --> Wifi Not Open " + wifiRetryCount);
                    // stopRequestInterval has just cleared requesting, so this posts whenever a
                    // handler exists and the service is started; each such status adds another
                    // delayed report.
                    if (handler != null && started && !requesting) {
                        handler.postDelayed(reportRunnable, WIFI_RETRY_DELAY_MS);
                    }
                } else {
                    wifiRetryCount++;
                }
            }
        }

        @Override
        public void onResult(final long timestamp, final List<NetLocation> wifiLocations) {
            // With no handler the result is dropped.
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FlpLogger.info("[FLP.NLP] --> onNLPResult " + timestamp);
                        wifiRetryCount = 0;
                        // Restarts a loop that the WiFi-off branch may have stopped.
                        if (started && !requesting) {
                            startRequestInterval();
                        }
                        if (started) {
                            deliverResult(timestamp, wifiLocations);
                        }
                    }
                });
            }
        }
    };


    public volatile Handler handler;

    public LocationFilter locationFilter = new LocationFilter();


/*선택된 NLP 위치를 받는다.*/
    public interface NetLocationListener {
        void onLocation(NetLocation location);
    }

/*싱글톤 인스턴스를 얻는다.*/
    public static NlpLocator getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (NlpLocator.class) {
                if (instance == null) {
                    instance = new NlpLocator();
                }
            }
        }
        return instance;
    }

/*NLP 모델을 설정하고 결과 콜백을 등록한다.*/
    @Override
    public void setModel(NlpModel model) {
        this.nlpModel = model;
        if (nlpModel != null) {
            nlpModel.setCallback(this.resultCallback);
        } else {
            FlpLogger.log("[FLP] --> init error : NLP model is null");
        }
    }

/*Nlp서비스가 시작되였는가를 표식한다.*/
    public boolean hasStarted() {
        return started;
    }

/*직전위치로 요청을 보낸다.*/
    public final void reportLastLocation() {
        // Sends a single report without scheduling another one.
        if (null != lastLocation) {
            nlpModel.reportLocation(System.currentTimeMillis(), lastLocation);
        }
    }

    public Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            if (started) {
                reportLastLocation();
            }
        }
    };

/*위치를 보고할 빈도를 설정한다.*/
    public void setPostIntervalMs(long postIntervalMs) {
        // The new value takes effect at the next reschedule, because PeriodicPostTask reads
        // postIntervalMs when it reposts. For example, changing 20000 to 5000 lets the pending run
        // fire on its old schedule, and the next one follows 5000 ms later.
        if (this.postIntervalMs != postIntervalMs) {
            FlpLogger.info("[FLP.NLP]: setPostInterval " + postIntervalMs);
            this.postIntervalMs = postIntervalMs;
        }
    }

/*주기적인 요청을 시작한다.*/
    public final void startRequestInterval() {
        // Prevents a second self-reposting task from running alongside the first.
        if (requesting) {
            return;
        }
        if (handler != null) {
            requestRunnable = new PeriodicPostTask();
            // Posted with no delay, so the first request goes out at once. requesting must be true
            // by the time the task checks it, or the task will not repost.
            handler.post(requestRunnable);
            requesting = true;
            FlpLogger.info("[FLP.NLP] --> start request with interval" + postIntervalMs);
        }
    }

    public void setListener(NetLocationListener listener) {
        this.listener = listener;
    }

/*직전위치를 세트한다.*/
    public void setLastLocation(Location lastLocation) {
        if (lastLocation != null) {
            this.lastLocation = lastLocation;
        }
    }

/*주기적인 요청을 마감한다.*/
    public final void stopRequestInterval() {
        if (!requesting) {
            return;
        }

        if (handler != null) {
            handler.removeCallbacks(requestRunnable);
        }

        requesting = false;
        FlpLogger.info("[FLP.NLP] --> stop request with interval" + postIntervalMs);
    }

/*들어온 위치들에서 최선을 선택하고 걸러낸다.*/
    public final NetLocation pickLocation(List<NetLocation> locations) {
        // Returns null when the filter rejects the best candidate.
        NetLocation location = GeoMath.pickBest(locations);

        if (locationFilter.shouldFilter(location)) {
            location = null;
        }

        return location;
    }

/*응답을 처리하여 적당한 위치를 선택한다.*/
    public final void deliverResult(long timestamp, List<NetLocation> wifiLocations) {
        // An empty list delivers nothing.
        if (wifiLocations.size() > 0) {
            NetLocation bestLocation = pickLocation(wifiLocations);
            if (bestLocation != null) {
                // The best location is overwritten with the response timestamp from the model.
                bestLocation.setTimeStamp(timestamp);
                // A local copy keeps the null check and the call on the same listener, even if
                // setListener runs in between.
                NetLocationListener listener = this.listener;
                if (listener != null) {
                    listener.onLocation(bestLocation);
                }
            }
        }
    }

/*핸들러를 설정한다.*/
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

/*Nlp서비스를 시작한다.*/
    public void start() {
        if (started) {
            return;
        }
        FlpLogger.info("[FLP.NLP]: START !");
        // started is set first, so the first PeriodicPostTask run already reschedules itself.
        started = true;
        startRequestInterval();
    }

/*Nlp서비스를 멈춘다.*/
    public void stop() {
        if (!started) {
            return;
        }
        // Cleared first, so queued tasks and callbacks see the service as stopped and neither
        // repost nor deliver.
        started = false;
        FlpLogger.info("[FLP.NLP]: STOP !");
        wifiRetryCount = 0;
        // Clears filter state so that a later start begins fresh.
        locationFilter.reset();
        stopRequestInterval();
        if (handler != null) {
            // Drops any pending delayed report scheduled by the WiFi-off branch.
            handler.removeCallbacks(reportRunnable);
        }
    }

    // 주기적으로 직전위치로 요청을 보낸다.
    public class PeriodicPostTask implements Runnable {
        public PeriodicPostTask() {
        }

        @Override
        public void run() {
            // The report is sent whenever a location and a model exist, whether or not the task
            // goes on to repost.
            if (lastLocation != null && nlpModel != null) {
                nlpModel.reportLocation(System.currentTimeMillis(), lastLocation);
                FlpLogger.log("[FLP.NLP] --> request is post" + lastLocation.getSpeed() + " , "
                    + lastLocation.getLongitude() + " , " + lastLocation.getLatitude());
            }
            // The loop ends once stop or stopRequestInterval clears either flag.
            if (started && requesting && handler != null) {
                handler.postDelayed(requestRunnable, postIntervalMs);
            }
        }
    }
}
