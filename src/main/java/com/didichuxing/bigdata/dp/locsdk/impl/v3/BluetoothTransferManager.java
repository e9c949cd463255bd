package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands locations received over Bluetooth to its listeners (the fusion engine).
 */
public class BluetoothTransferManager {
    public interface BluetoothLocationListener {
        void onBluetoothLocation(BluetoothLocation location);
    }

    private static final BluetoothTransferManager INSTANCE = new BluetoothTransferManager();
    private final CopyOnWriteArrayList<BluetoothLocationListener> listeners = new CopyOnWriteArrayList<>();

    public static BluetoothTransferManager getInstance() {
        return INSTANCE;
    }

    public void addListener(BluetoothLocationListener l) {
        listeners.addIfAbsent(l);
    }

    public void removeListener(BluetoothLocationListener l) {
        listeners.remove(l);
    }

    /** Called by the Bluetooth link when a location arrives. */
    public void onLocationReceived(BluetoothLocation location) {
        for (BluetoothLocationListener l : listeners) {
            l.onBluetoothLocation(location);
        }
    }
}
