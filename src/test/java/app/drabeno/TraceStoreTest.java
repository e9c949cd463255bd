package app.drabeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.didi.vdr.TraceInfoProtoBuf.GPSTraceInfo;
import com.didi.vdr.TraceInfoProtoBuf.NavDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.TraceInfo;
import com.squareup.wire.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TraceStoreTest {

    private static byte[] gps(long ts) {
        GPSTraceInfo.Builder b = new GPSTraceInfo.Builder();
        b.timestamp = ts;
        return b.build().toByteArray();
    }

    @Test
    public void savedRecordsAreReadNewestFirstAndEncodedAsOneTrace() throws Exception {
        TraceStore.instance = null;
        TraceStore store = TraceStore.getInstance(RuntimeEnvironment.getApplication());
        store.saveGps(gps(1L));
        Thread.sleep(2);
        NavDataInfo.Builder nav = new NavDataInfo.Builder();
        nav.timestamp = 2L;
        store.saveNav(nav.build().toByteArray());
        Thread.sleep(2);
        store.saveSensor(new byte[]{(byte) 0xff, (byte) 0xff}); // not a valid message
        assertEquals(3, store.getRecordCount());

        ArrayList<TraceStore.TraceRecord> records = store.queryLatestRecords(10);
        assertEquals(3, records.size());
        assertEquals(TraceStore.TYPE_SENSOR, records.get(0).type);
        assertEquals(0, store.getRecordCount());

        byte[] encoded = store.encodeTraces(records);
        assertNotNull(encoded);
        TraceInfo trace = new Wire().parseFrom(encoded, TraceInfo.class);
        assertEquals(1, trace.mGpsTraceList.size());
        assertEquals(Long.valueOf(1L), trace.mGpsTraceList.get(0).timestamp);
        assertEquals(1, trace.mNavDataInfo.size());
        assertEquals(0, trace.mSensorDataInfoList.size());
    }
}
