/*
 * Runs the location fusion pipeline around a single FLPProvider. Adding the first FLPListener
 * calls startTracking, which feeds the provider GPS fixes, NMEA and satellite status from
 * GpsManager, Bluetooth fixes, business-state changes and a network-location model backed by
 * requestNetLocation; removing the last listener calls stopTracking, which undoes this. Provider
 * outputs are posted to the location dispatcher and passed to every registered listener. Driver
 * state and order id live in static fields set by onBizStateChanged. The manager fields are null
 * before tracking and after stopping, so the methods that forward to the provider check it for
 * null first.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.telvevan.common.tracesdk.TraceHelper;
import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.data_structure.NetLocation;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils;
import com.didichuxing.bigdata.dp.locsdk.UgcLogUploadManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.bigdata.dp.locsdk.check.LocationStabilityCheckManager;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import flpcore.FLPLocationListener;
import flpcore.FLPLogger;
import flpcore.FLPProvider;
import flpcore.NlpInterfaces;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * FLP 控制类
 */
public class FLPManager implements BizStateListener {


    /**
     * Tunnel state codes; TUNNEL_UNKNOWN (-1) is the starting value of mDriverState, which
     * onBizStateChanged later overwrites with a toStateCode result.
     */
    public static final int TUNNEL_EXIT = 0;
    public static final int TUNNEL_READY = 1;
    public static final int TUNNEL_IN = 2;
    public static final int TUNNEL_UNKNOWN = -1;

    /**
     * Static, so it is shared by every caller of getDriverStateString; it stays at -1 until the
     * first business-state change arrives.
     */
    public static int mDriverState = TUNNEL_UNKNOWN;
    public static String mOrderId = "";


    /**
     * lifecycle of this singleton is same as JVM lifecycle.
     */
    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first loaded, on the first getInstance call; class
         * initialisation in the JVM yields exactly one instance even under concurrent first calls.
         */
        public static final FLPManager instance = new FLPManager();

        private InstanceHolder() {
        }
    }

    public static FLPManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private FLPManager() {
    }


    /**
     * Must be set through setContext before the first addListener, otherwise startTracking returns
     * without starting anything.
     */
    public Context context;
    public GpsManager mGpsManager;
    public FLPProvider mFLPProvider;
    public BluetoothTransferManager mBluetoothTransferManager;

    /**
     * Previous GPS fix, kept to measure how long it has been since the permission state was last
     * pushed to the provider.
     */
    public OSLocationWrapper lastLocation = null;
    /**
     * Wall-clock time taken at the start of each network request and stamped onto every
     * NetLocation it produces.
     */
    public long lastRequestTime;

    /**
     * Timestamp the provider passed to onNlpRequest, handed back to it in onSuccess.
     */
    public long locationTimestamp;

    /**
     * Installed by the provider through setResultCallback; it is read inside the posted runnables,
     * so it is checked for null there.
     */
    public NlpInterfaces.NlpResultCallback netLocationCallback;

    public GpsManager.GPSListener gpsListener = new GpsManager.GPSListener() {
        @Override
        public void onGpsLocation(OSLocationWrapper location) {
            final FLPProvider provider = mFLPProvider;
            final GpsManager gpsManager = mGpsManager;
            if (null != provider) {
                if (null != gpsManager) {
                    provider.updateGpsStatus(gpsManager.getSatelliteStatus(),
                            gpsManager.getSignalStatus());
                }
                provider.updateGpsLocation(location.getLocation());
                // Both fields are read once above, because stopTracking sets them to null.
                if (null != gpsManager) {
                    provider.setGpsMode(gpsManager.getMode());
                }

                // Rechecks permissions only when the interval setting is positive and the gap
                // exceeds it in milliseconds: with an interval of 30, a previous fix at 1000000
                // and a new one at 1031000, the gap is 31000 > 30000, so the state is refreshed.
                if (lastLocation != null
                        && ApolloProxy.getPermissionCheckIntervalSec() > 0
                        && (location.getTime() - lastLocation
                        .getTime() > ApolloProxy.getPermissionCheckIntervalSec() * 1000L) ) {
                    // 判断间隔时间是否大于阈值
                    provider.setPermissionState(
                            PermissionSwitchUtils.getInstance().getPermissionState(context));
                }

            }
            // Stored even when no provider is running, so the next gap is always measured from the
            // latest fix received.
            lastLocation = location;
        }
    };

    public GpsManager.GpsExtendInfoListener gpsExtendInfoListener = new GpsManager.GpsExtendInfoListener() {

        @Override
        public void onFinish() {
        }

        @Override
        public void onNmeaReceived(String nmea, long timestamp) {
            if (null != mFLPProvider) {
                // The provider takes the timestamp first, the reverse of the listener's argument
                // order.
                mFLPProvider.onNmea(timestamp, nmea);
            }

        }
    };

    public BluetoothTransferManager.BluetoothLocationListener bluetoothLocationListener =
            new BluetoothTransferManager.BluetoothLocationListener() {
        @Override
        public void onBluetoothLocation(BluetoothLocation location) {
            if (null != mFLPProvider) {
                if (null != bluetoothLocationListener) {
                    Location bluetoothLocation = location.toLocation();
                    // The extras carry the Bluetooth fix's elapsed realtime and source byte along
                    // with the converted Location.
                    Bundle bundle = new Bundle();
                    bundle.putLong("didi_bt_loc_elapsed_realtime",
                            location.getElapsedRealtime());
                    bundle.putByte("didi_bt_loc_source", location.getSource());
                    bluetoothLocation.setExtras(bundle);
                    mFLPProvider.onBluetoothLocation(bluetoothLocation);
                }
            }
        }
    };

    /**
     * Returns "-1" before any business state has been received.
     */
    public static String getDriverStateString() {
        return String.valueOf(mDriverState);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static String getOrderId() {
        return mOrderId;
    }

    /**
     * A copy-on-write set lets the notify loops iterate while listeners are added or removed;
     * adding the same listener twice keeps one entry.
     */
    public CopyOnWriteArraySet<FLPListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Runs on the NLP request dispatcher via onNlpRequest. Only a wifi or mixed request is sent;
     * any other valid flag posts onFailed(0). If the response or its location list is null,
     * neither onSuccess nor onFailed is posted.
     */
    public final void requestNetLocation(Location location) {
        if (null == location) {
            return;
        }

        DIDINLPRequester nlpRequester = new DIDINLPRequester(context);

        lastRequestTime = System.currentTimeMillis();

        LocationServiceRequest request = nlpRequester.buildRequest();
        if (request.valid_flag == ValidFlagEnum.wifi.ordinal()
                || request.valid_flag == ValidFlagEnum.mixed.ordinal()) {
            ErrInfo errInfo = new ErrInfo();
            final List<NetLocation> netLocations = new ArrayList<>();

            // Attaches the provider's location to the request before it is sent.
            nlpRequester.setGpsLocation(location, 1);
            final LocationServiceResponse response = nlpRequester.request(errInfo);
            if (response != null && response.locations != null) {
                for (location_info_t location_info_t : response.locations) {
                    // Every result gets lastRequestTime, taken before the request was built, not
                    // the time the response arrived.
                    final NetLocation netLocation = toNetLocation(location_info_t, lastRequestTime);
                    netLocations.add(netLocation);
                }
                // The result is delivered on the NLP callback dispatcher, not the thread that made
                // the request.
                ThreadDispatcher.getNlpCallbackDispatcher().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != netLocationCallback) {
                            netLocationCallback.onSuccess(locationTimestamp, netLocations);
                        }
                    }
                });
            }
        } else {
            ThreadDispatcher.getNlpCallbackDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    if (null != netLocationCallback) {
                        netLocationCallback.onFailed(0);
                    }
                }
            });
        }
    }

    /**
     * Returns -1 while tracking is stopped.
     */
    public int getProviderState() {
        if (null != mFLPProvider) {
            return mFLPProvider.getState();
        }
        return -1;
    }

    /**
     * Synchronized together with removeListener, so the empty-to-non-empty start and
     * non-empty-to-empty stop cannot interleave; tracking starts only when the set was empty.
     */
    public synchronized void addListener(FLPListener l) {
        if (listeners.isEmpty()) {
            startTracking();
            LogHelper.log("requestListenFLP start");
        }
        listeners.add(l);
    }

    public synchronized void removeListener(FLPListener l) {
        listeners.remove(l);
        if (listeners.isEmpty()) {
            stopTracking();
            LogHelper.log("removeListenFLP stop");
        }
    }

    /**
     * The NLP request dispatcher is started before the provider, so requests posted by
     * onNlpRequest have a running dispatcher. The provider is given its logger, location listener,
     * NLP model and trace status before start(), and the GPS and Bluetooth sources are attached
     * only after it runs.
     */
    public final void startTracking() {
        if (null == context) {
            return;
        }

        ThreadDispatcher.getNlpRequestDispatcher().start();

        // The provider is obtained with the application context.
        mFLPProvider = FLPProvider.getInstance(context.getApplicationContext());
        mFLPProvider.setLogger(new FLPLogger() {
            @Override
            public void info(String log) {
                LogHelper.log(log);
            }

            @Override
            public void ugcLog(String ugclog) {
                UgcLogUploadManager.getInstance().upload(ugclog);
            }

            @Override
            public void log(String text) {
                LogHelper.write(text);
            }
        });

        // Each callback first aligns the location time through LocNTPHelper, then posts delivery
        // to the location dispatcher, so FLPListeners are called there rather than on the
        // provider's calling thread.
        mFLPProvider.setLocationListener(new FLPLocationListener() {
                                               @Override
                                               public void onDLocation(final DLocation location) {
                                                   LocNTPHelper.syncDLocationTime(location);

                                                   // Only non-inertial results clear the low-confidence
                                                   // flag; inertial results leave it as it was.
                                                   if (!Objects.equals(location.getSource(),
                                                                       "flp-inertial")) { // 非惯导的DLocation
                                                       DIDILocationLowConfidenceHelper.getInstance().setLowConfidence(false);
                                                   }

                                                   ThreadDispatcher.getLocationDispatcher().post(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           notifyDLocation(location);
                                                       }
                                                   });
                                               }

                                               // Status changes are dropped, so
                                               // FLPListener.onStatusChanged is not called from
                                               // this class.
                                               @Override
                                               public void onStatusChanged(int status) {
                                               }

                                               @Override
                                               public void onFlpLocation(final FLPLocation location) {
                                                   LocNTPHelper.syncFlpLocationTime(location);

                                                   if (!Objects.equals(location.getProvider(),
                                                                       "inertial")) { // 非惯导的FLPLocation
                                                       DIDILocationLowConfidenceHelper.getInstance().setLowConfidence(false);
                                                   }
                                                   ThreadDispatcher.getLocationDispatcher().post(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           notifyFlpListeners(location);
                                                       }
                                                   });
                                               }

                                               @Override
                                               public void onLocationChanged(final Location location) {
                                                   LocNTPHelper.syncLocationTime(location);
                                                   // A plain Location always clears the low-confidence
                                                   // flag, with no source check.
                                                   DIDILocationLowConfidenceHelper.getInstance().setLowConfidence(false);

                                                   ThreadDispatcher.getLocationDispatcher().post(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           notifyLocation(location);
                                                       }
                                                   });
                                               }
                                           }
        );

        mFLPProvider.setNlpModel(new NlpInterfaces.NlpModel() {
            @Override
            public void onNlpRequest(final long timestamp, final Location location) {
                // Moves the request off the provider's thread; the timestamp is saved in the
                // shared field that the success callback later reports.
                ThreadDispatcher.getNlpRequestDispatcher().post(new Runnable() {
                    @Override
                    public void run() {
                        locationTimestamp = timestamp;
                        requestNetLocation(location);
                    }
                });
            }

            @Override
            public void setResultCallback(NlpInterfaces.NlpResultCallback callback) {
                // Saved for requestNetLocation's posted runnables to use.
                netLocationCallback = callback;
            }
        });

        mFLPProvider.setTraceStatus(TraceHelper.getStatus(context));

        mFLPProvider.start();

        // GPS and Bluetooth listeners are registered only after mFLPProvider is set and started,
        // so their first fixes find a provider.
        mGpsManager = GpsManager.getInstance();
        mGpsManager.init(context);
        mGpsManager.addGpsListener(gpsListener);
        mGpsManager.addGpsExtendInfoListener(gpsExtendInfoListener);

        mBluetoothTransferManager = BluetoothTransferManager.getInstance();
        mBluetoothTransferManager.addListener(bluetoothLocationListener);

        // Registers for business-state changes; stopTracking removes this registration.
        BizManager.getInstance().addListener(this);

        // 启动定位检查功能
        LocationStabilityCheckManager.INSTANCE.start();

    }

    /**
     * The three notify methods loop over a snapshot of the listener set, in set order.
     */
    public final void notifyDLocation(DLocation dLocation) {
        for (FLPListener l : listeners) {
            l.onDLocation(dLocation);
        }
    }

    public final void notifyLocation(Location location) {
        for (FLPListener l : listeners) {
            l.onLocationChanged(location);
        }
    }

    public final void notifyFlpListeners(FLPLocation fl) {
        for (FLPListener l : listeners) {
            l.onFlpLocation(fl);
        }
    }

    /**
     * Tears down in roughly reverse order and nulls each manager field, so the listener callbacks,
     * getProviderState and the forwarding setters see the stopped state.
     */
    private void stopTracking() {
        LogHelper.write("FLPManager stop mFLPProvider="
                + mFLPProvider + " mGpsManager=" + mGpsManager);
        ThreadDispatcher.getNlpRequestDispatcher().stop();
        if (null != mGpsManager) {
            mGpsManager.removeGpsListener(gpsListener);
            mGpsManager.removeGpsExtendInfoListener(gpsExtendInfoListener);
            mGpsManager = null;
        }

        if (null != mFLPProvider) {
            mFLPProvider.stop();
            mFLPProvider = null;
        }

        if (null != mBluetoothTransferManager) {
            mBluetoothTransferManager.removeListener(bluetoothLocationListener);
            mBluetoothTransferManager = null;
        }
        BizManager.getInstance().removeListener(this);

        // 停止定位检查功能
        LocationStabilityCheckManager.INSTANCE.stop();

    }


    /**
     * Copies the GCJ latitude and longitude, accuracy and confidence; the timestamp comes from the
     * caller, not from the response.
     */
    public final NetLocation toNetLocation(location_info_t location_info_t, long timestamp) {
        NetLocation result = new NetLocation();

        result.setTimeStamp(timestamp);
        result.setAccuracy(location_info_t.accuracy);
        result.setConfidence(location_info_t.confidence);
        result.setLat(location_info_t.lat_gcj);
        result.setLon(location_info_t.lon_gcj);

        return result;
    }

    @Override
    public void onBizStateChanged(BizState state, String logStr, final String orderId) {
        // The static fields, scene helper, stability check and storage are updated at once on the
        // calling thread. The provider is told later on the location dispatcher, and only if it is
        // running and the state is mapped; an unmapped state still reaches every other consumer as
        // Integer.MIN_VALUE.
        int stateCode = toStateCode(state);
        mDriverState = stateCode;
        mOrderId = orderId;
        DIDISceneHelper.setDriverState(stateCode);

        final int theStateCode = stateCode;
        final String theOrderId = orderId;
        ThreadDispatcher.getLocationDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (null != mFLPProvider && theStateCode != Integer.MIN_VALUE) {
                    mFLPProvider.onBizStateChanged(theStateCode, logStr, theOrderId);
                }
            }
        });

        LocationStabilityCheckManager.INSTANCE.onStateChanged(stateCode);
        LocationStorage.getInstance().updateOrderState(orderId, stateCode);

    }

    /**
     * Maps business states to codes 0 to 6, for example ORDER_ONTRIP gives 4; any other state
     * gives Integer.MIN_VALUE.
     */
    public final int toStateCode(BizState state) {
        switch (state) {
            case USER_DRIVER_START_OFF:
                return 0;
            case USER_DRIVER_END_OFF:
                return 1;
            case ORDER_PICKUP:
                return 2;
            case ORDER_WAIT:
                return 3;
            case ORDER_ONTRIP:
                return 4;
            case ORDER_COMPLETE:
                return 5;
            case ORDER_CANCEL:
                return 6;
            default:
                return Integer.MIN_VALUE;
        }
    }

    /**
     * Does nothing while tracking is stopped.
     */
    public void updateWifiLocation(DIDILocation location) {
        if (mFLPProvider != null) {
            DidiWifiLocation wifiLocation = location.getWifiLocation();
            mFLPProvider.updateWifiLocation(wifiLocation);
        }
    }

    /**
     * Dropped silently while tracking is stopped, whereas setNaviStop logs the drop.
     */
    public void setEskfMode(int mode) {
        if (null != mFLPProvider) {
            mFLPProvider.setEskfMode(mode);
        }
    }

    public void setNaviStop(int v) {
        if (null != mFLPProvider) {
            mFLPProvider.setNaviStop(v);
        } else {
            LogHelper.log("FLPManager::setNaviStopInfo mFLPProvider is null");
        }
    }

    /**
     * Receives the provider outputs that the notify methods pass on from the location dispatcher.
     */
    public interface FLPListener {

        void onStatusChanged(int status);

        void onFlpLocation(FLPLocation location);

        void onLocationChanged(Location location);

        void onDLocation(DLocation dLocation);
    }
}
