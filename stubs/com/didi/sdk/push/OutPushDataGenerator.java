// Stands in for the push SDK's data source (com.didi.sdk.push.OutPushDataGenerator): what the
// SDK asks the app about the device and the user when it connects.
package com.didi.sdk.push;

import android.content.Context;

public interface OutPushDataGenerator {
    double getLatitude(Context context);

    double getLongitude(Context context);

    String getCpuSerial();

    String getCarrier();

    String getAndroidId();

    String getExtra();

    String getAppType();
}
