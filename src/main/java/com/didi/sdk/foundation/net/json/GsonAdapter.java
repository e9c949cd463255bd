package com.didi.sdk.foundation.net.json;

import com.didi.sdk.foundation.net.NetSpiDepsApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson the network layer parses answers with: lenient Int/Long/Short adapters, so a number
 * sent as a string, boolean or null still reads.
 */
public final class GsonAdapter {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(int.class, new IntAdapter())
            .registerTypeAdapter(Integer.class, new IntAdapter())
            .registerTypeAdapter(long.class, new LongAdapter())
            .registerTypeAdapter(Long.class, new LongAdapter())
            .registerTypeAdapter(short.class, new ShortAdapter())
            .registerTypeAdapter(Short.class, new ShortAdapter())
            .create();

    private GsonAdapter() {
    }

    public static Gson getGson() {
        return GSON;
    }

    /** Notes a value that was coerced: adapter tag, target type, token/what was tried, JSON path. */
    public static void log(String tag, String type, String message, String path) {
        NetSpiDepsApi.logDebug(tag + type + " " + message + " at " + path);
    }
}
