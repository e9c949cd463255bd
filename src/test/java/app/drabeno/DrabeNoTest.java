package app.drabeno;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.didi.vdr.TraceInfoProtoBuf.GPSTraceInfo;
import com.squareup.wire.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DrabeNoTest {

    @Test
    public void fixesAndLocationModeAreRecordedInTheTraceStore() throws Exception {
        TraceStore.instance = null;
        DrabeNo.getInstance().init(RuntimeEnvironment.getApplication());
        DrabeNo.getInstance().setOrderId("o-1");
        Location l = new Location("gps");
        l.setLatitude(39.9);
        l.setLongitude(116.3);
        l.setTime(5000L);
        DrabeNo.getInstance().onLocation(l);
        Thread.sleep(2);
        DrabeNo.getInstance().setLocationMode(2);

        ArrayList<TraceStore.TraceRecord> records = TraceStore.getInstance(RuntimeEnvironment.getApplication()).queryLatestRecords(10);
        assertEquals(2, records.size());
        assertEquals(TraceStore.TYPE_TUNNEL_FLAG, records.get(0).type);
        GPSTraceInfo gps = new Wire().parseFrom(records.get(1).byteData, GPSTraceInfo.class);
        assertEquals(Long.valueOf(5000L), gps.timestamp);
        assertEquals("39.9,116.3", gps.data.utf8().substring(0, 10));
        assertEquals(true, gps.data.utf8().contains(",o-1,"));
    }
}
