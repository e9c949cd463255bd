// Stand-in for the navigation/map SDK type com.didi.common.map.hundredtwelveefkcljju_2 (outside code, not served):
// the map SDK's vendor availability check; 0 = the vendor's services are on the device.
package com.didi.common.map;

import android.content.Context;
import android.content.pm.PackageManager;

public class hundredtwelveefkcljju_2 {

    public static int hundredtwelveraynu(Context ctx, MapVendor vendor) {
        if (vendor != MapVendor.GOOGLE) {
            return 0;
        }
        try {
            ctx.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
