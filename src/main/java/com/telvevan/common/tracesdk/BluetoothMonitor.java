/*
 * Collects nearby Bluetooth devices from two sources and passes summaries to registered listeners.
 * register calls start, which checks permissions and adapter state, sets running, launches a
 * HandlerThread for BLE scanning and starts classic discovery with an ACTION_FOUND receiver;
 * removing the last listener calls stop. The BLE ScanCallback and the receiver do no work
 * themselves: they post to scanHandler, with what 1 for a ScanResult and what 2 for a
 * BluetoothDevice whose RSSI is in arg1. Caching, expiry and listener calls therefore all run on
 * that one scan thread. BLE results are kept per address and merged when collected, while classic
 * devices are kept as builders keyed by MAC.
 */
package com.telvevan.common.tracesdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.telvevan.common.tracesdk.LocInfoProtoBuf.BluetoothInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import okio.ByteString;

@SuppressLint("MissingPermission")
public class BluetoothMonitor {
    /**
     * Divisors for ScanResult.getTimestampNanos, which counts from boot on the same clock as
     * SystemClock.elapsedRealtime and elapsedRealtimeNanos.
     */
    public static final long NANOS_PER_SECOND = 1_000_000_000L;

    public static final long NANOS_PER_MILLI = 1_000_000L; // 1ms

    public Context context;
    /**
     * Volatile because the scan callback, the receiver and the scan thread read it while start and
     * stop change it under the monitor lock. Every producer returns early once it is false.
     */
    public volatile boolean running;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothLeScanner leScanner;
    /**
     * Wall-clock ms of the last BLE startScan. It starts at 0, so the first scanRunnable run
     * always restarts the scan.
     */
    public long lastScanTime;
    /**
     * Built on BluetoothScanThread's looper in onLooperPrepared and set to null by stopBleScan.
     * Producers check that it is non-null and that its thread is alive, so events that arrive
     * before the looper is ready, or after stop, are dropped.
     */
    public Handler scanHandler;

    /**
     * Wall-clock ms. Starting at 0 makes the first cached BLE result run a cleanup pass.
     */
    public long lastCleanupTime;  // 上次清理时间
    public final ScanResultCallback scanCallback = new ScanResultCallback();
    /**
     * -1 means no round has started yet. The first check only stamps the time, so listeners are
     * first called at least one callback threshold after the first event.
     */
    public long lastBleCallbackTime = -1;
    public long lastClassicCallbackTime = -1;
    public BluetoothParamsHolder.BluetoothParams params;

    // 按设备地址缓存BLE扫描结果
    public Map<String, List<ScanResult>> scanResultsByAddress;

    /**
     * Keyed by macToLong of the address, so a device found again replaces its entry and refreshes
     * its time. startClassicScan clears the map.
     */
    public Map<Long, BluetoothInfo.Bluetooth.Builder> classicBuilders;

    // 接收广播
    public final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothMonitor.this.running) {
                if (Objects.equals(intent.getAction(), BluetoothDevice.ACTION_FOUND)) {
                    if (scanHandler != null && scanHandler.getLooper().getThread().isAlive()) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (device != null) {
                            // A missing RSSI extra defaults to 127, which passes the check below
                            // whenever rssiThreshold is under 127.
                            short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 127);
                            if (rssi > params.rssiThreshold) {
                                scanHandler.obtainMessage(2, rssi, -1, device).sendToTarget();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Copy-on-write, so the notify loops on the scan thread can iterate while register and
     * unregister change the set.
     */
    public CopyOnWriteArraySet<BluetoothListener> listeners;
    public IntentFilter discoveryFilter;
    @SuppressLint("StaticFieldLeak")
    public static volatile BluetoothMonitor instance;

    /**
     * Double-checked lazy singleton. The lock is EnvMonitor's class object, and the volatile field
     * publishes a fully built monitor. Only the first caller's context is ever used.
     */
    public static BluetoothMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (com.telvevan.common.tracesdk.EnvMonitor.class) {
                if (instance == null) {
                    instance = new BluetoothMonitor(context);
                }
            }
        }
        return instance;
    }

    public BluetoothMonitor(Context context) {
        // With a null context the constructor returns here, leaving the maps, listener set,
        // adapter, filter and params null.
        if (context == null) {
            return;
        }
        this.scanResultsByAddress = new ConcurrentHashMap<>();
        this.classicBuilders = new ConcurrentHashMap<>();
        this.listeners = new CopyOnWriteArraySet<>();
        // The application context is kept, so the static singleton never holds an Activity.
        this.context = context.getApplicationContext();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.discoveryFilter = new IntentFilter();
        this.discoveryFilter.addAction("android.bluetooth.device.action.FOUND");
        if (bluetoothAdapter != null) {
            this.leScanner = bluetoothAdapter.getBluetoothLeScanner();
        }

        // Loaded once. Every threshold used below comes from this snapshot.
        params = BluetoothParamsHolder.getInstance().load();
        TraceLogger.getInstance().log("[BluetoothMonitor] mBluetoothParams=" + params.toString());
    }

    /**
     * Does no caching itself: it forwards each result to the scan thread as message 1, or drops it
     * when stopped or when no live handler exists.
     */
    public class ScanResultCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (!BluetoothMonitor.this.running) {
                return;
            }
            if (scanHandler != null && scanHandler.getLooper().getThread().isAlive()) {
                scanHandler.obtainMessage(1, result).sendToTarget();  // 交给扫描线程处理
            }
        }
    }

    // 启动BLE扫描线程，并周期性重启扫描
    public final void startBleScan() {
        // The subclass is needed so that the handler and the first scanRunnable post are created
        // in onLooperPrepared, on the new thread, once its looper exists.
        Thread thread = new HandlerThread("BluetoothScanThread") {
            @Override
            public void onLooperPrepared() {
                scanHandler = new Handler(this.getLooper()) {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        if (msg.what == 1) {
                            if (msg.obj != null) {
                                cacheBleScanResult((ScanResult) msg.obj);
                            }
                        } else if (msg.what == 2) {
                            if (msg.obj != null) {
                                cacheClassicDevice((BluetoothDevice) msg.obj, msg.arg1);
                            }
                        }
                    }
                };

                // The first startScan happens only after one bleScanLooperTimeThreshold delay, not
                // at once.
                scanHandler.postDelayed(scanRunnable, params.bleScanLooperTimeThreshold);
            }
        };
        // Any exception that escapes the scan thread is logged with its stack trace.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                TraceLogger.getInstance().log("[BluetoothMonitor] BluetoothScanThread Exception => " + Log.getStackTraceString(e));
            }
        });
        thread.start();

    }

    /**
     * Reposts itself every bleScanLooperTimeThreshold. The loop ends when running turns false or
     * when stopBleScan has nulled scanHandler and removed pending callbacks.
     */
    public final Runnable scanRunnable = new Runnable() {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            if (running) {
                long now = System.currentTimeMillis();
                // Restarts no more often than every 5000 ms. With a 2000 ms loop: start at t, skip
                // t+2 and t+4 (gap 4000), restart at t+6, so a restart comes every 6 s.
                if (now - lastScanTime > 5000) {
                    if (leScanner != null && isScanAvailable() && hasBleFeature()) {
                        // Stopping first means the shared callback is never registered twice when
                        // the scan is started again.
                        leScanner.stopScan(scanCallback);
                        int bleScanModeType = ScanSettings.SCAN_MODE_LOW_POWER;
                        // bleScanModel 1 selects balanced, 2 selects low latency, and any other
                        // value keeps low power.
                        switch (params.bleScanModel) {
                            case 1:
                                bleScanModeType = ScanSettings.SCAN_MODE_BALANCED;
                                break;
                            case 2:
                                bleScanModeType = ScanSettings.SCAN_MODE_LOW_LATENCY;
                                break;
                            default:
                                break;
                        }

                        // 无过滤
                        leScanner.startScan(
                                null,
                                new ScanSettings.Builder()
                                        .setScanMode(bleScanModeType)
                                        .build(),
                                scanCallback
                        );
                        // Set only when a scan really started. If scanning is unavailable, the
                        // next run tries again at once.
                        lastScanTime = now;
                    }
                }

                if (scanHandler != null) {
                    // Reposts even when nothing was restarted, so the loop keeps polling until
                    // stopped.
                    scanHandler.postDelayed(this, params.bleScanLooperTimeThreshold);
                }
            }
        }
    };

    /**
     * Runs on the scan thread. It drops results with no address or with RSSI not above
     * rssiThreshold, appends the rest to the address's list, and at most once per
     * bleDelLooperTimeThreshold prunes old results and may notify listeners.
     */
    public final void cacheBleScanResult(ScanResult scanResult) {
        if (scanResult == null || scanResult.getDevice() == null || scanResult.getDevice().getAddress() == null || scanResult.getDevice().getAddress().isEmpty()) {
            return;
        }
        if (scanResult.getRssi() > params.rssiThreshold) {
            long now = System.currentTimeMillis();
            // 按设备分组存储
            List<ScanResult> results = scanResultsByAddress.get(scanResult.getDevice().getAddress());
            if (results == null) {
                // A synchronized list; readers take a copy before iterating.
                results = Collections.synchronizedList(new ArrayList<>());
            }

            results.add(scanResult);
            // Needed for a new list. For an existing list it stores the same reference again.
            scanResultsByAddress.put(scanResult.getDevice().getAddress(), results);


            // 定期清理过期数据
            if (now - lastCleanupTime > params.bleDelLooperTimeThreshold) {
                Set<String> allAddress = new HashSet<>(scanResultsByAddress.keySet());
                // 记录时间基准：清理时刻的实时时间
                long currentNanos = SystemClock.elapsedRealtime();
                for (String address : allAddress) {
                    List<ScanResult> addrResults = scanResultsByAddress.get(address);
                    if (addrResults != null && !addrResults.isEmpty()) {
                        // Iterates a copy, so removing from the live list does not break the loop.
                        List<ScanResult> resultSnapshot = new ArrayList<>(addrResults);
                        for (ScanResult result : resultSnapshot) {

                            if (result != null) {
                                // 根据结果时间判断过期
                                long resultElapsedRealtimeMillis = result.getTimestampNanos() / NANOS_PER_MILLI;
                                long resultElapsedRealtime = currentNanos - resultElapsedRealtimeMillis;
                                if (resultElapsedRealtime > params.bleRemoveTimeThreshold) {
                                    addrResults.remove(result);
                                }
                            }
                        }
                        resultSnapshot.clear();

                        if (addrResults.isEmpty()) {
                            // Dropping empty addresses keeps later passes and collectBleDevices
                            // from visiting them.
                            scanResultsByAddress.remove(address);
                        }
                    }
                }
                allAddress.clear();
                lastCleanupTime = now;

                // BLE notification is checked only inside a cleanup pass. Example: passes every 5
                // s and a 12 s threshold give a stamp at 0, then notifications at 15, 30 and so
                // on.
                if (lastBleCallbackTime == -1) {
                    this.lastBleCallbackTime = now;
                } else if (lastBleCallbackTime > -1) {
                    if (now - lastBleCallbackTime > params.bleCallBackTimeThreshold) {
                        notifyBleListeners();
                        lastBleCallbackTime = now;
                    }
                }

            }

        }
    }

    /**
     * Copies the list and stamps the current time. Any Throwable from encoding yields null instead
     * of bytes.
     */
    public static byte[] encodeBluetoothInfo(List<BluetoothInfo.Bluetooth> devices) {
        BluetoothInfo.Builder builder = new BluetoothInfo.Builder();
        builder.time(System.currentTimeMillis());
        builder.bluetooth = new ArrayList<>(devices);
        try {
            return builder.build().toByteArray();
        } catch (Throwable e) {
            return null;
        }
    }

    // 工具方法：MAC地址转Long
    public final long macToLong(String mac) {
        // Each part is parsed as hex and shifted by 56, 48, 40 and so on. For "00:00:00:00:00:01"
        // this gives 1<<16 = 65536. A six-part MAC fills the top 48 bits and leaves the low 16
        // bits zero. A non-hex part throws NumberFormatException.
        String[] parts = mac.split(":");
        long result = 0;
        for (int i = 0; i < parts.length; i++) {
            result |= Long.parseLong(parts[i], 16) << (56 - i * 8);
        }
        return result;
    }

    /**
     * The listener is added before start. If start throws, the listener stays in the set. start
     * does nothing when already running.
     */
    public synchronized void register(BluetoothListener listener) throws Exception {
        listeners.add(listener);
        start();
    }

    public synchronized void unregister(BluetoothListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            stop();
        }
    }

    /**
     * Check order matters. isBluetoothEnabled also fails on a null adapter, so a missing adapter
     * reports "bluetooth off" before the null-adapter check. running must be true before
     * startClassicScan, because registerDiscoveryReceiver does nothing otherwise.
     */
    public final synchronized void start() throws Exception {
        if (this.running) {
            return;
        }
        if (!hasBluetoothPermission()) {
            throw new Exception("no hasBluetoothPermission");
        }
        if (!isBluetoothEnabled()) {
            throw new Exception("bluetooth off");
        }

        if (bluetoothAdapter == null) {
            throw new NullPointerException("mBluetoothAdapter == null");
        }
        if (this.leScanner == null) {
            if (isScanAvailable()) {
                this.leScanner = bluetoothAdapter.getBluetoothLeScanner();
            }

            if (this.leScanner == null) {
                throw new NullPointerException("mBluetoothLeScanner == null");
            }
        }
        this.running = true;
        // TraceConfig.DEBUG forces both scanners on, whatever the params.
        if (params.bleEnable > 0 || TraceConfig.DEBUG) {
            startBleScan();
        }
        if (params.classicEnable > 0 || TraceConfig.DEBUG) {
            startClassicScan();
        }

    }

    public final synchronized void stop() {
        if (!this.running) {
            return;
        }
        // Clearing running first makes the callback, the receiver and scanRunnable stop at once,
        // even before the scanners are stopped.
        this.running = false;
        if (params.bleEnable > 0) {
            stopBleScan();
        }
        if (params.classicEnable > 0) {
            stopClassicDiscovery();
        }
    }

    /**
     * Stops the LE scan only while permitted and enabled. The handler teardown always runs:
     * pending messages are discarded, quitting the looper ends BluetoothScanThread, and nulling
     * scanHandler stops all posting.
     */
    public final void stopBleScan() {
        if (leScanner != null && hasBluetoothPermission() && isBluetoothEnabled()) {
            leScanner.stopScan(scanCallback);
        }
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
            scanHandler.getLooper().quit();
            scanHandler = null;
        }

    }


    /**
     * Clears the previous builders, registers the receiver, and cancels any discovery in progress
     * before starting a new one. Nothing happens unless isScanAvailable holds.
     */
    public final synchronized void startClassicScan() {
        if (isScanAvailable()) {
            classicBuilders.clear();
            registerDiscoveryReceiver();
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
                bluetoothAdapter.startDiscovery();
            }
        }
    }


    public final synchronized void stopClassicDiscovery() {
        if (isScanAvailable()) {
            unregisterDiscoveryReceiver();
            if (this.bluetoothAdapter != null) {
                this.bluetoothAdapter.cancelDiscovery();
            }
        }
    }

    /**
     * Registers only while running and scanning is allowed. On SDK 34 and later an export flag
     * must be passed, so RECEIVER_EXPORTED is used.
     */
    public final void registerDiscoveryReceiver() {
        if (running) {
            if (isScanAvailable()) {
                if (Build.VERSION.SDK_INT >= 34) {
                    context.registerReceiver(this.discoveryReceiver, this.discoveryFilter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(this.discoveryReceiver, this.discoveryFilter);
                }
            }
        }
    }

    /**
     * The IllegalArgumentException thrown for a receiver that was never registered is swallowed,
     * so stopClassicDiscovery can run even when registration was skipped.
     */
    public final void unregisterDiscoveryReceiver() {
        try {
            context.unregisterReceiver(this.discoveryReceiver);
        } catch (IllegalArgumentException e) {
            // 接收器未注册
        }
    }

    /**
     * Runs on the scan thread for each found device. The builder replaces any earlier one with the
     * same MAC, then the callback timer is checked.
     */
    public final void cacheClassicDevice(BluetoothDevice device, int rssi) {
        BluetoothInfo.Bluetooth.Builder builder = buildBluetoothBuilder(device, rssi);
        classicBuilders.put(builder.mac, builder);

        long now = System.currentTimeMillis();
        if (lastClassicCallbackTime == -1) {
            this.lastClassicCallbackTime = now;
        } else if (lastClassicCallbackTime > -1) {
            // Example with a 10000 ms threshold: the first device at 0 s only stamps; devices at 4
            // s and 8 s do nothing; a device at 11 s notifies and restamps.
            if (now - lastClassicCallbackTime > params.classicCallBackTimeThreshold) {
                notifyClassicListeners();
                lastClassicCallbackTime = now;
            }
        }
    }

    public final void notifyBleListeners() {
        // Returns before collecting, so no merge or log happens without listeners.
        if (listeners.isEmpty()) {
            return;
        }
        List<BluetoothInfo.Bluetooth> bestDevices = collectBleDevices(params.bleTimeWindowInSeconds, params.bleGetCountThreshold);

        if (!bestDevices.isEmpty()) {
            for (BluetoothListener listener : listeners) {
                // Listeners are called on BluetoothScanThread, and only with a non-empty list.
                listener.onBleChanged(bestDevices);
            }
        }
    }

    public final void notifyClassicListeners() {
        long now = System.currentTimeMillis();
        List<BluetoothInfo.Bluetooth> devices = new ArrayList<>();
        for (BluetoothInfo.Bluetooth.Builder builder : classicBuilders.values()) {
            // builder.time is the moment the device was last found. The long multiply keeps the
            // window in ms: 30 s becomes 30000. Builders outside the window stay in the map until
            // the next startClassicScan.
            if ((now - builder.time) < (params.classicTimeWindowInSeconds * 1000L)) {
                devices.add(builder.build());
            }
        }
        if (!listeners.isEmpty() && !devices.isEmpty()) {
            for (BluetoothListener listener : listeners) {
                listener.onClassicChanged(devices);
            }
            StringBuilder log = describeDevices(devices);
            TraceLogger.getInstance().log("[BluetoothMonitor] onClassicBluetoothChanged => " + log);
        }
    }

    /**
     * Writes "address,rssi,timeDiff;" for each device. Classic entries show a timeDiff of -1.
     */
    @NonNull
    public static StringBuilder describeDevices(List<BluetoothInfo.Bluetooth> devices) {
        StringBuilder log = new StringBuilder();
        for (BluetoothInfo.Bluetooth device : devices) {
            log.append(device.address).append(",").append(device.rssi).append(",").append(device.timeDiff).append(";");
        }
        return log;
    }

    // 汇总时间窗口内的BLE设备；数量达到阈值时按时间降序截取
    public synchronized List<BluetoothInfo.Bluetooth> collectBleDevices(int timeWindowInSeconds, int maxDevices) {
        // 记录时间基准：采集时刻的实时时间
        long now = SystemClock.elapsedRealtimeNanos();
        // Each address gives at most one entry, built from its last cached result.
        List<BluetoothInfo.Bluetooth> mergedValues = new ArrayList<>();
        for (String address : scanResultsByAddress.keySet()) {
            List<ScanResult> resultSnapshot;
            List<ScanResult> addrResults = scanResultsByAddress.get(address);

            if (addrResults == null || addrResults.isEmpty()) {
                continue;
            }
            resultSnapshot = new ArrayList<>(addrResults);
            // The last element is the one appended most recently.
            ScanResult latestResult = resultSnapshot.get(resultSnapshot.size() - 1);
            if (latestResult == null) {
                continue;
            }
            // 基于“结果时间 vs 当前时刻”判断有效性
            long latestTimeNanos = latestResult.getTimestampNanos();
            long deltaNanosTotal = now - latestTimeNanos;
            // NANOS_PER_SECOND is long, so the window product cannot overflow int. Example: a
            // window of 10 becomes 10e9 ns.
            if (deltaNanosTotal > (timeWindowInSeconds * NANOS_PER_SECOND)) {
                continue;
            }
            // 最近一次结果已超过1秒：直接使用其RSSI
            if (deltaNanosTotal > NANOS_PER_SECOND) {
                // The latest result is between 1 s and the window old, so there is nothing recent
                // to average.
                mergedValues.add(buildBleInfo(latestResult, latestResult.getRssi()));
                continue;
            }

            // 统计1秒内的 RSSI 总和及数量
            int totalRssiSum = 0;
            int totalCount = 0;
            ScanResult bestResult = null;
            // Walks the copy from newest to oldest and sums the RSSI of every result no more than
            // 1 s old.
            for (int i = resultSnapshot.size() - 1; i >= 0; i--) {
                ScanResult result = resultSnapshot.get(i);
                long resultTimeNanos = result.getTimestampNanos();
                long deltaNanos = now - resultTimeNanos;

                if (deltaNanos <= NANOS_PER_SECOND) {
                    if (bestResult == null) {
                        bestResult = result;
                    }
                    totalRssiSum += result.getRssi();
                    totalCount++;
                }
            }
            if (totalCount > 0) {
                // Example: -60 and -63 sum to -123, and -123/2 = -61.5. Math.round rounds half up,
                // so this gives -61. The entry still takes its device, time and record from
                // latestResult.
                int bestRssi = Math.round(totalRssiSum * 1.0f / totalCount);
                mergedValues.add(buildBleInfo(latestResult, bestRssi));
            }

        }
        StringBuilder log = describeDevices(mergedValues);
        TraceLogger.getInstance().log("[BluetoothMonitor] onBleBluetoothChanged => " + log);

        // 数量少于阈值时直接返回全部结果
        if (mergedValues.size() < maxDevices) {
            return mergedValues;
        }

        // 按时间降序排序，截取前 maxDevices 个
        Collections.sort(mergedValues, new Comparator<BluetoothInfo.Bluetooth>() {
            @Override
            public int compare(BluetoothInfo.Bluetooth a, BluetoothInfo.Bluetooth b) {
                // 使用 Long.compare 按时间降序
                return Long.compare(b.time, a.time);
            }
        });

        // Reached when there are at least maxDevices entries. They are sorted by the wall time
        // fillBleFields derived, newest first. Example: 25 entries with a maximum of 20 keep the
        // newest 20. A maxDevices of 0 returns an empty list.
        int resultSize = Math.min(maxDevices, mergedValues.size());
        return new ArrayList<>(mergedValues.subList(0, resultSize));
    }

    public final BluetoothInfo.Bluetooth buildBleInfo(ScanResult bestResult, int bestRssi) {
        // The base builder stamps time as now and timeDiff as -1. fillBleFields then overwrites
        // both with values from the scan timestamp.
        BluetoothInfo.Bluetooth.Builder builder = buildBluetoothBuilder(bestResult.getDevice(), bestRssi);
        fillBleFields(bestResult, builder);
        return builder.build();
    }

    public final void fillBleFields(ScanResult scanResult, BluetoothInfo.Bluetooth.Builder builder) {
        ScanRecord scanRecord = scanResult.getScanRecord();
        if (scanRecord != null) {
            // Raw advertisement bytes, when a record is present.
            builder.bytesData(ByteString.of(scanRecord.getBytes()));
        }
        // -59 is the fallback reference used for distance. The builder's txPower still gets the
        // raw value, including TX_POWER_NOT_PRESENT, on O and later, and is left unset below O.
        int txPower = -59;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int resultTxPower = scanResult.getTxPower();
            builder.txPower(resultTxPower);
            if (resultTxPower != ScanResult.TX_POWER_NOT_PRESENT) {
                txPower = resultTxPower;
            }
        }
        // Uses the result's own RSSI, not the averaged value passed to buildBleInfo.
        int distance = calculateDistance(scanResult.getRssi(), txPower);
        builder.distance(distance);

        // 扫描结果时间本身支持 getTimestampNanos() 是【设备启动时开始计算】，单位纳秒 ns
        // 将 elapsedRealtimeNanos 转为当前自纪元以来的时间 (ms)
        long nowElapsedNanos = SystemClock.elapsedRealtimeNanos();

        // Age in ms. Example: now 200.5e9 ns and a timestamp of 200.0e9 ns give 500. time is then
        // the wall clock minus 500.
        long resultElapsedRealtime = (nowElapsedNanos - scanResult.getTimestampNanos()) / NANOS_PER_MILLI;

        builder.timeDiff(resultElapsedRealtime).time(System.currentTimeMillis() - resultElapsedRealtime);

    }

    public final BluetoothInfo.Bluetooth.Builder buildBluetoothBuilder(BluetoothDevice device, int rssi) {
        String macString = device.getAddress();
        long macLong = macToLong(macString);

        BluetoothInfo.Bluetooth.Builder builder = new BluetoothInfo.Bluetooth.Builder();
        builder.time(System.currentTimeMillis())
                .timeDiff(-1L)
                .address(macString)
                .mac(macLong)
                .rssi(rssi);
        // On API 31 and later, name, type, alias, bond state and class need BLUETOOTH_CONNECT.
        // Without it only time, address, mac and rssi are filled.
        if (!hasConnectPermission()) {
            return builder;
        }
        builder.name(device.getName())
                .type(device.getType());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // getAlias exists from API 30.
            builder.alias(device.getAlias());
        }
        builder.bonded(device.getBondState() == BluetoothDevice.BOND_BONDED ? 1 : 0);

        BluetoothClass bluetoothClass = device.getBluetoothClass();
        if (bluetoothClass != null) {
            setMajorType(builder, bluetoothClass.getMajorDeviceClass());
        }
        return builder;
    }

    /**
     * Maps a major device class constant to its name. UNCATEGORIZED and any unknown value fall to
     * the default.
     */
    public static void setMajorType(BluetoothInfo.Bluetooth.Builder builder, int majorClass) {
        switch (majorClass) {
            case BluetoothClass.Device.Major.COMPUTER:
                builder.majorType("COMPUTER");
                break;
            case BluetoothClass.Device.Major.PHONE:
                builder.majorType("PHONE");
                break;
            case BluetoothClass.Device.Major.NETWORKING:
                builder.majorType("NETWORKING");
                break;
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                builder.majorType("AUDIO_VIDEO");
                break;
            case BluetoothClass.Device.Major.PERIPHERAL:
                builder.majorType("PERIPHERAL");
                break;
            case BluetoothClass.Device.Major.IMAGING:
                builder.majorType("IMAGING");
                break;
            case BluetoothClass.Device.Major.WEARABLE:
                builder.majorType("WEARABLE");
                break;
            case BluetoothClass.Device.Major.TOY:
                builder.majorType("TOY");
                break;
            case BluetoothClass.Device.Major.HEALTH:
                builder.majorType("HEALTH");
                break;
            case BluetoothClass.Device.Major.MISC:
                builder.majorType("MISC");
                break;
            default:
                builder.majorType("UNCATEGORIZED");
                break;
        }
    }

    // 根据信号值和发射功率计算距离(cm)
    public final int calculateDistance(int rssi, int txPower) {
        if (txPower == 0) {
            // Avoids dividing by zero. -1 marks an unknown distance.
            return -1;
        }
        // Both values are negative dBm, so the ratio is positive and above 1 when the signal is
        // weaker than the reference.
        final double ratio = rssi * 1.0 / txPower;
        final double distanceCm;

        // Examples with txPower -59: RSSI -50 gives 0.8475^10*100, about 19 cm; -59 gives
        // (0.89976+0.111)*100, about 101 cm; -70 gives a ratio of 1.186 and about 347 cm.
        if (ratio < 1.0) {
            distanceCm = Math.pow(ratio, 10) * 100;
        } else {
            // 经验公式
            double accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
            distanceCm = accuracy * 100;
        }

        return (int) Math.round(distanceCm);
    }

    public boolean hasBluetoothPermission() {
        // From API 31 scanning needs BLUETOOTH_SCAN. Earlier versions need both BLUETOOTH and
        // BLUETOOTH_ADMIN.
        if (Build.VERSION.SDK_INT >= 31) {
            return PermissionUtil.checkPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        } else return PermissionUtil.checkPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                && PermissionUtil.checkPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasConnectPermission() {
        if (Build.VERSION.SDK_INT >= 31) {
            return PermissionUtil.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        }
        // Before API 31 there is no connect permission to check, so this is always true.
        return true;
    }

    public boolean hasLocationPermission() {
        return PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasBleFeature() {
        try {
            // Any exception from the package manager counts as no LE feature.
            return this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isBluetoothEnabled() {
        return this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled();
    }

    /**
     * Requires scan permission, fine location and an enabled adapter. It gates scanRunnable,
     * start's scanner lookup, classic start and stop, and receiver registration.
     */
    public boolean isScanAvailable() {
        if (!hasBluetoothPermission()) {
            return false;
        } else if (!hasLocationPermission()) {
            return false;
        } else return isBluetoothEnabled();
    }

}
