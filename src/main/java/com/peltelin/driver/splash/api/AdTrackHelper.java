package com.peltelin.driver.splash.api;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls the ad's tracking addresses (impression, click, close) the splash material lists, each
 * with one GET on a background thread; failures are dropped.
 */
public final class AdTrackHelper {

    public static final AdTrackHelper INSTANCE = new AdTrackHelper();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AdTrackHelper() {
    }

    public void track(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (final String url : urls) {
            if (url == null || url.isEmpty()) {
                continue;
            }
            executor.execute(() -> get(url));
        }
    }

    public void reportClicks(List<String> urls) {
        track(urls);
    }

    private static void get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.getResponseCode();
        } catch (IOException | RuntimeException ignored) {
            // tracking is best effort
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
