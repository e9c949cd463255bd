package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.storage.ResultCallback;
import option.GeoCoordinate;
import option.LocationOption;
import server.AppServer;
import server.MapHandlers;

@RunWith(RobolectricTestRunner.class)
public class SearchLocationStoreTest {

    @Test
    public void fetchDestinationAsksThePoiServerAndConsumesThePreChosenPoi() throws Exception {
        AppServer.useLocal();
        MapHandlers.PLACES.clear();
        MapHandlers.PLACES.add(MapHandlers.place("g1", "Gate A", 39.9001, 116.3001));
        SearchLocationStore store = SearchLocationStore.getInstance();
        store.setSourceType("sug_poi");
        store.setPreChoosePoi(new RpcPoi(new RpcPoiBaseInfo()));
        LocationOption option = new LocationOption();
        option.context = RuntimeEnvironment.getApplication();
        BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        ResultCallback<DestinationPointInfo> callback = new ResultCallback<DestinationPointInfo>() {
            @Override public void onSuccess(DestinationPointInfo info) { answers.add(info.getResultPoi().base_info.displayname); }
            @Override public void onError(int code) { answers.add(code); }
        };

        store.fetchDestination(option, new GeoCoordinate(new LatLng(39.9, 116.3), "gcj02"), callback);
        assertNull(store.getPreChoosePoi());
        assertEquals("", store.sourceType);
        assertEquals("Gate A", answers.poll(5, TimeUnit.SECONDS));

        // no point to look up: the server refuses and the store reports -1
        store.fetchDestination(option, null, callback);
        assertEquals(-1, answers.poll(5, TimeUnit.SECONDS));
        MapHandlers.PLACES.clear();
    }
}
