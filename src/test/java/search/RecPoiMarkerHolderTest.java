package search;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.didi.common.map.Map;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.collision.PoiMarkerEvent;
import option.LocationOption;

@RunWith(RobolectricTestRunner.class)
public class RecPoiMarkerHolderTest {

    @Test
    public void aClickedRecommendationBecomesTheDestination() {
        LocationOption option = new LocationOption();
        option.context = RuntimeEnvironment.getApplication();
        option.map = new Map();
        RecPoiMarkerHolder holder = new RecPoiMarkerHolder(option, null, null);
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.displayname = "Gate A";
        info.lat = 39.9;
        info.lng = 116.3;
        PoiMarkerEvent event = new PoiMarkerEvent();
        event.setPoi(new RpcPoi(info));

        holder.onMarkerChanged(event);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        SearchLocationStore store = SearchLocationStore.getInstance();
        assertEquals("Gate A", store.addressResult.getName());
        assertEquals("click_poi", store.addressResult.getBussType());
        assertEquals(39.9, option.map.getCameraPosition().target.latitude, 0);
    }
}
