package app.device2;

import static org.junit.Assert.assertEquals;

import android.location.Location;
import android.os.Bundle;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationEncoderTest {

    @Test
    public void lastFixBecomesCsvWithSatelliteFlagAndProvider() {
        LocationStorage storage = LocationStorage.getInstance();
        DIDILocation before = storage.getLastLocation();
        Location fix = new Location("gps");
        fix.setLongitude(116.5);
        fix.setLatitude(39.75);
        fix.setAccuracy(5f);
        fix.setTime(1000L);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 7);
        fix.setExtras(extras);
        try {
            storage.setLastLocation(DIDILocation.fromLocation(fix, "gps"));
            assertEquals("116.5,39.75,5.0,0.0,0.0,0.0,1000,M,gps",
                    new LocationEncoder().encode(RuntimeEnvironment.getApplication()));
        } finally {
            storage.clear();
            if (before != null) {
                storage.setLastLocation(before);
            }
        }
    }
}
