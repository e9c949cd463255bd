/*
 * Gets a DIDILocation for the context through DIDILocationManager and flattens it into one
 * comma-separated line. The line holds six doubles and a long time, then M when the count is above
 * zero or N otherwise, then an optional extra string.
 */
package app.device2;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

/**
 * GPS信息编码
 */
public class LocationEncoder {
    
    public LocationEncoder() {
    }

    public String encode(Context context) {
        // A null context gives null, while a missing location gives an empty string, so callers
        // can tell the two apart.
        if (context == null) {
            return null;
        }
        DIDILocation location = DIDILocationManager.hundredtwelvewuehcux(context).hundredtwelveceqkykksf();
        StringBuilder sb = new StringBuilder();
        if (location == null) {
            return sb.toString();
        }
        double first = location.hundredtwelvewuehcux();
        double second = location.hundredtwelvelqnybivr();
        double third = location.hundredtwelvekybtpt();
        double fourth = location.hundredtwelvecyfeocvyw();
        double fifth = location.hundredtwelveradelqh();
        double sixth = location.hundredtwelvehneleqi();
        long time = location.hundredtwelvewrlegge();
        int gpsCount = location.hundredtwelvepsvpefkvu();
        sb.append(first).append(",").append(second).append(",").append(third).append(",").append(fourth).append(",").append(fifth).append(",").append(sixth).append(",")
                .append(time).append(",");
        // Values 1.0 to 6.0, time 1000 and a count of 0 give "1.0,2.0,3.0,4.0,5.0,6.0,1000,N".
        if (gpsCount > 0) {
            sb.append("M");
        } else {
            sb.append("N");
        }
        String extra = location.hundredtwelveislkr();
        if (extra != null) {
            sb.append(",").append(extra);
        }
        return sb.toString();
    }
}
