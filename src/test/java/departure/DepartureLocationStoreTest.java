package departure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import event.AddressEvent;
import option.GeoCoordinate;
import request.RequestParams;
import server.AppServer;
import server.DepartureHandlers;
import server.MapHandlers;
import store.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class DepartureLocationStoreTest {

    private final AtomicReference<ReverseStationsInfo> answer = new AtomicReference<>();
    private final AtomicInteger errno = new AtomicInteger(Integer.MIN_VALUE);
    private final CountDownLatch done = new CountDownLatch(1);

    @Before
    public void setUp() {
        AppServer.useLocal();
        MapHandlers.PLACES.clear();
        MapHandlers.PLACES.add(MapHandlers.place("gate", "North Gate", 39.9001, 116.3001));
        DepartureLocationStore.getInstance().reset();
    }

    private void request(double lat, double lng) throws InterruptedException {
        request(lat, lng, null, "gcj02");
    }

    private void request(double lat, double lng, Map map, String coordinateType) throws InterruptedException {
        RequestParams params = new RequestParams();
        params.context = RuntimeEnvironment.getApplication();
        params.map = map;
        DepartureLocationStore.getInstance().requestStationsInfo(params, null,
                new GeoCoordinate(new LatLng(lat, lng), coordinateType), new ResultCallback<ReverseStationsInfo>() {
                    @Override
                    public void onSuccess(ReverseStationsInfo result) {
                        answer.set(result);
                        done.countDown();
                    }

                    @Override
                    public void onFailure(int code) {
                        errno.set(code);
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void stationsNearThePointComeBackAndTheChosenStartIsPosted() throws Exception {
        request(39.9000, 116.3000);
        ReverseStationsInfo info = answer.get();
        assertEquals("North Gate", info.getStartPoints().get(0).base_info.displayname);
        assertTrue(info.getRecStartPoints().get(0).curTimeMills > 0);

        List<Object> events = new ArrayList<>();
        DepartureLocationStore store = DepartureLocationStore.getInstance();
        store.addCallback(events::add);
        store.updateStartAddress(info, new LatLng(39.9, 116.3), null, "ab", "req-1");
        AddressEvent event = (AddressEvent) events.get(0);
        assertEquals(DepartureLocationStore.ACTION_MODIFY_DEPARTURE_ADDRESS, event.action);
        assertEquals(1, event.type);
        CommonAddressResult result = (CommonAddressResult) event.data;
        assertEquals("North Gate", result.getName());
        assertSame(result, store.getAddressResult());
    }

    @Test
    public void noStationNearThePointFails() throws Exception {
        request(31.2, 121.4);
        assertEquals(-1, errno.get());
        assertNull(answer.get());
    }

    @Test
    public void aPointWithoutCoordinateTypeIsSentWithTheTypeOfTheMapVendor() throws Exception {
        request(39.9000, 116.3000, new Map(RuntimeEnvironment.getApplication(), MapVendor.GOOGLE), "");
        assertEquals("wgs84", DepartureHandlers.lastCoordinateType);
    }

    @Test
    public void startWithoutAnyPoiPostsOnlyThePoint() {
        List<Object> events = new ArrayList<>();
        DepartureLocationStore.getInstance().addCallback(events::add);
        LatLng point = new LatLng(39.9, 116.3);
        DepartureLocationStore.getInstance().updateStartAddress(new ReverseStationsInfo(), point, null, null, null);
        AddressEvent event = (AddressEvent) events.get(0);
        assertEquals(2, event.type);
        assertSame(point, event.data);
        assertNull(DepartureLocationStore.getInstance().getAddressResult());
    }
}
