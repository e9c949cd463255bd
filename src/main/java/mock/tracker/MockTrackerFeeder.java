/*
 * Replays a recorded GPS and IMU capture into SecurityTracker as if it were live. play restarts
 * the tracker and queues a task that reads the protobuf record from the app assets. That task
 * expands the record into absolute sensor and location lists with toTrackData. It then queues
 * dispatchSensors and dispatchLocations, which feed each list while sleeping to match the recorded
 * time gaps. The volatile running flag is shared by these threads: play clears it before queueing,
 * and stop sets it so both loops break before their next item.
 */
package mock.tracker;

import android.content.Context;

import com.didichuxing.tracklib.SecurityTracker;
import com.didichuxing.tracklib.model.CCGPSIMU;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.model.SensorsData;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MockTrackerFeeder {

    /**
     * Three fixed threads with an unbounded queue: one runs the loading task, and the other two
     * let the sensor and location feeds run at the same time instead of one after the other.
     */
    public final ExecutorService executor;
    // true while playback is stopped; the feeding loops quit as soon as it is set
    public volatile boolean running = true;

    /**
     * The JVM creates the instance the first time Holder is touched, so getFeeder builds it lazily
     * and once, though the public constructor still allows separate feeders.
     */
    public static final class Holder {
        public static final MockTrackerFeeder instance = new MockTrackerFeeder();

        public static MockTrackerFeeder getInstance() {
            return instance;
        }
    }

    public MockTrackerFeeder() {
        executor = new ThreadPoolExecutor(3, 3, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            public final AtomicInteger counter = new AtomicInteger(1);
            public String threadNamePrefix = "track-mock-thread";

            @Override
            public Thread newThread(Runnable r) {
                // Threads are named track-mock-thread#1, #2 and so on from the shared counter;
                // priority 3 is below Thread.NORM_PRIORITY, which is 5.
                Thread th = new Thread(r, threadNamePrefix + "#" + counter.getAndIncrement());
                th.setPriority(3);
                return th;
            }
        });
    }

    public static MockTrackerFeeder getFeeder() {
        return Holder.getInstance();
    }

    private CCGPSIMU.CC_GPSIMU_DATA fetchMockData(Context context) {
        return readMockData(context);
    }

    /**
     * Sends sensor samples to the tracker in list order, keeping the recorded spacing. The wait
     * before each item is its timestamp gap to the previous item minus the wall time already spent
     * since that item was sent. For example, samples 20 ms apart with 5 ms already spent give a 15
     * ms sleep.
     */
    public final void dispatchSensors(final List<SensorsData> sensorData) {
        long lastSensorUpdateTimeStamp = 0;
        long lastSendTimeStamp = 0;
        for (SensorsData data : sensorData) {
            // Checked before each item, so stop takes effect between items; a sleep already under
            // way still finishes, and that item is still sent.
            if (running) {
                break;
            }
            long restOfSleep = (data.getTimeStamp() - lastSensorUpdateTimeStamp) -
                    (System.currentTimeMillis() - lastSendTimeStamp);
            // The first item goes out at once because lastSendTimeStamp is still 0; gaps of 2 ms
            // or less, and negative ones when sending fell behind, are not slept.
            if (lastSendTimeStamp != 0 && restOfSleep > 2) {
                try {
                    Thread.sleep(restOfSleep);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            SecurityTracker.getInstance().onSensorDataUpdate(data);
            lastSendTimeStamp = System.currentTimeMillis();
            lastSensorUpdateTimeStamp = data.getTimeStamp();
        }
    }

    /**
     * Same pacing as dispatchSensors, driven by the location timestamps, so the two feeds keep
     * their own timing.
     */
    public final void dispatchLocations(final List<Location> locationsData) {
        long lastGPSUpdateTimeStamp = 0;
        long lastSendTimeStamp = 0;
        for (Location location : locationsData) {
            if (running) {
                break;
            }
            long restOfSleep = (location.getTimeStamp() - lastGPSUpdateTimeStamp) -
                    (System.currentTimeMillis() - lastSendTimeStamp);
            if (lastSendTimeStamp != 0 && restOfSleep > 2) {
                try {
                    Thread.sleep(restOfSleep);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            SecurityTracker.getInstance().onLocationUpdate(location);
            lastSendTimeStamp = System.currentTimeMillis();
            lastGPSUpdateTimeStamp = location.getTimeStamp();
        }
    }

    /**
     * Rebuilds absolute samples from the compact record, where the base holds scaled integers and
     * each IMU or GPS entry holds differences from the sample before it. Acceleration, gyroscope
     * and coordinates are divided by 1000, and magnetometer values by 10, so a base accX of 9800
     * becomes 9.8. Both lists start with the base sample, so neither is ever empty.
     */
    public Pair2<List<SensorsData>, List<Location>> toTrackData(CCGPSIMU.CC_GPSIMU_DATA tmpData) {
        SensorsData trackData = new SensorsData();
        Location trackDataGPS = new Location();
        trackData.getAcc().getData()[0] = (double) tmpData.getBase().getBaseAccX() / 1e3;
        trackData.getAcc().getData()[1] = (double) tmpData.getBase().getBaseAccY() / 1e3;
        trackData.getAcc().getData()[2] = (double) tmpData.getBase().getBaseAccZ() / 1e3;
        trackData.getGyro().getData()[0] = (double) tmpData.getBase().getBaseGyroX() / 1e3;
        trackData.getGyro().getData()[1] = (double) tmpData.getBase().getBaseGyroY() / 1e3;
        trackData.getGyro().getData()[2] = (double) tmpData.getBase().getBaseGyroZ() / 1e3;
        trackData.getMagn().getData()[0] = (double) tmpData.getBase().getBaseMagnX() / 10.0;
        trackData.getMagn().getData()[1] = (double) tmpData.getBase().getBaseMagnY() / 10.0;
        trackData.getMagn().getData()[2] = (double) tmpData.getBase().getBaseMagnZ() / 10.0;
        trackData.setTimeStamp(tmpData.getBase().getBaseSensorTimestamp());
        trackDataGPS.setLatitude((double) tmpData.getBase().getBaseLat() / 1e3);
        trackDataGPS.setLongitude((double) tmpData.getBase().getBaseLng() / 1e3);
        trackDataGPS.setTimeStamp(tmpData.getBase().getBaseGpsTimestamp());
        List<SensorsData> sensorsDataList = new ArrayList<>();
        List<Location> locationsDataList = new ArrayList<>();
        sensorsDataList.add(trackData);
        locationsDataList.add(trackDataGPS);
        for (CCGPSIMU.CC_IMU_DATA imu_data : tmpData.getSensorList()) {
            SensorsData sensorsData = new SensorsData();
            sensorsData.getAcc().getData()[0] = trackData.getAcc().getData()[0] + (double) imu_data.getAccDiffX() / 1e3;
            sensorsData.getAcc().getData()[1] = trackData.getAcc().getData()[1] + (double) imu_data.getAccDiffY() / 1e3;
            sensorsData.getAcc().getData()[2] = trackData.getAcc().getData()[2] + (double) imu_data.getAccDiffZ() / 1e3;
            sensorsData.getGyro().getData()[0] = trackData.getGyro().getData()[0] + (double) imu_data.getGyroDiffX() / 1e3;
            sensorsData.getGyro().getData()[1] = trackData.getGyro().getData()[1] + (double) imu_data.getGyroDiffY() / 1e3;
            sensorsData.getGyro().getData()[2] = trackData.getGyro().getData()[2] + (double) imu_data.getGyroDiffZ() / 1e3;
            sensorsData.getMagn().getData()[0] = trackData.getMagn().getData()[0] + (double) imu_data.getMagnDiffX() / 10.0;
            sensorsData.getMagn().getData()[1] = trackData.getMagn().getData()[1] + (double) imu_data.getMagnDiffY() / 10.0;
            sensorsData.getMagn().getData()[2] = trackData.getMagn().getData()[2] + (double) imu_data.getMagnDiffZ() / 10.0;
            sensorsData.setTimeStamp(trackData.getTimeStamp() + imu_data.getTimediff());
            sensorsDataList.add(sensorsData);
            // Chaining from the new sample makes the diffs cumulative: base 9.8 with accX diffs 5
            // and 5 gives 9.805, then 9.81, and timestamps grow by each timediff in the same way.
            trackData = sensorsData;
        }
        // The base location carries only latitude, longitude and timestamp; accuracy, bearing,
        // speed and provider are set only on entries built from the GPS list.
        for (CCGPSIMU.CC_GPS_DATA gps_data : tmpData.getGpsList()) {
            Location location = new Location();
            location.setAccuracy(gps_data.getAccuracy());
            location.setBearing(gps_data.getBearing());
            // Speed is divided by 100, so 1250 becomes 12.5; provider code 0 maps to gps and any
            // other code to others.
            location.setSpeed(gps_data.getSpeed() / 100f);
            location.setProvider(gps_data.getProvider() == 0 ? "gps" : "others");
            location.setLatitude(trackDataGPS.getLatitude() + ((double) gps_data.getLatDiff() / 1e3));
            location.setLongitude(trackDataGPS.getLongitude() + ((double) gps_data.getLngDiff() / 1e3));
            location.setTimeStamp(trackDataGPS.getTimeStamp() + gps_data.getTimediff());
            locationsDataList.add(location);
            trackDataGPS = location;
        }
        return new Pair2<>(sensorsDataList, locationsDataList);
    }

    /**
     * Reads the whole mockData.txt asset in a single read sized by available() and parses it as a
     * CC_GPSIMU_DATA message. Any exception, such as a missing asset or unparsable bytes, is
     * printed and yields null.
     */
    public final CCGPSIMU.CC_GPSIMU_DATA readMockData(Context context) {
        CCGPSIMU.CC_GPSIMU_DATA data = null;
        try {
            InputStream is = context.getAssets().open("mockData.txt");
            BufferedInputStream in = new BufferedInputStream(is);
            byte[] inByte = new byte[in.available()];
            //noinspection ResultOfMethodCallIgnored
            in.read(inByte);
            data = CCGPSIMU.CC_GPSIMU_DATA.parseFrom(inByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public void play(final Context context) {
        // The flag must be cleared before queueing, because a feed task that starts while it is
        // still set breaks at once and sends nothing. The tracker is also stopped and started
        // again before any data is queued.
        running = false;
        SecurityTracker.getInstance().stop();
        SecurityTracker.getInstance().start(2, false);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // A null result from loading leaves nothing to dispatch.
                final CCGPSIMU.CC_GPSIMU_DATA data = fetchMockData(context);
                if (data != null) {
                    final Pair2<List<SensorsData>, List<Location>> pair = toTrackData(data);
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            dispatchSensors(pair.first);
                        }
                    });
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            dispatchLocations(pair.second);
                        }
                    });
                }
            }
        });
    }

    public void stop() {
        // Both feed loops break before their next item; feed tasks still waiting in the queue
        // break on their first check unless play clears the flag again first.
        running = true;
        SecurityTracker.getInstance().stop();
    }
}
