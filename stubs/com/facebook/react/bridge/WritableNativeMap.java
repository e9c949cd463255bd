// Stand-in for React Native's WritableNativeMap (react-android keeps it in native code, which
// does not load on the JVM host): a plain string-keyed map.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public class WritableNativeMap extends LinkedHashMap<String, Object> {
    public void putString(String key, String value) { put(key, value); }
    public void putInt(String key, int value) { put(key, value); }
    public void putDouble(String key, double value) { put(key, value); }
    public void putBoolean(String key, boolean value) { put(key, value); }
    public void putNull(String key) { put(key, null); }
    public void putMap(String key, WritableNativeMap value) { put(key, value); }
}
