/*
 * Contract for runtime readings such as CPU, memory, storage, battery, frame rate and network
 * speed, each taken with a Context. Units are left to implementers.
 */
package app.nimble;

import android.content.Context;

public interface PerformanceMetrics {

    double getCpuUsage(Context context);

    double getMemoryUsage(Context context);

    long getStorageFree(Context context);

    float getBatteryLevel(Context context);

    float getFrameRate(Context context);

    float getNetworkSpeed(Context context);
}
