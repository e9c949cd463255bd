// Stands in for the map-setting SDK's local settings store: one record per slot (default slot and
// one per car index), kept for the life of the process.
package com.didi.map.setting.sdk;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import java.util.HashMap;
import java.util.Map;

public class SettingDataStore {
    private static SettingDataStore instance;
    private final Map<Integer, MapSettingData> slots = new HashMap<>();
    private final int index;
    private final SettingDataStore root;

    private SettingDataStore(SettingDataStore root, int index) {
        this.root = root == null ? this : root;
        this.index = index;
    }

    public static synchronized SettingDataStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingDataStore(null, Integer.MIN_VALUE);
        }
        return instance;
    }

    public SettingDataStore forIndex(int carIndex) {
        return new SettingDataStore(root, carIndex);
    }

    public void saveSettingData(MapSettingData data) {
        synchronized (root.slots) {
            root.slots.put(index, data);
        }
    }

    public MapSettingData loadSettingData() {
        synchronized (root.slots) {
            return root.slots.get(index);
        }
    }
}
