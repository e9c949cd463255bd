package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.nav.driving.sdk.navi.SelfNaviActivity;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.StorageFactory;
import com.didi.sdk.foundation.map.navi.NaviStatusHolder;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.map.poi.PoiSelectParamFactory;
import callbacks.ReverseGeoCallback;
import request.MapSearchRequest;
import request.ReverseGeoRequest;
import server.AppServer;
import server.MapHandlers;
import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class MapServiceProviderImplTest {

    private MapServiceProvider provider;

    @Before
    public void setUp() {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
        MapHandlers.PLACES.clear();
        provider = ServiceFinder.find(MapServiceProvider.class).get();
    }

    private AtomicReference<Object> reverseGeo(ReverseGeoRequest request) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        provider.reverseGeo(request, new ReverseGeoCallback() {
            @Override
            public void onSuccess(RpcPoiBaseInfo poi) {
                result.set(poi);
                done.countDown();
            }

            @Override
            public void onFail() {
                result.set("fail");
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void reverseGeoGivesTheNearestPlaceFromTheGeoServer() throws Exception {
        MapHandlers.PLACES.add(MapHandlers.place("far", "Depot", 39.9030, 116.3000));
        MapHandlers.PLACES.add(MapHandlers.place("near", "Gate A", 39.9001, 116.3001));
        Object poi = reverseGeo(new ReverseGeoRequest()
                .setLocation(new ReverseGeoRequest.Location(39.9000, 116.3000, 10f, "gps", 1))).get();
        assertEquals("Gate A", ((RpcPoiBaseInfo) poi).displayname);
    }

    @Test
    public void reverseGeoFailsWithoutLocationOrWithoutPlaces() throws Exception {
        assertEquals("fail", reverseGeo(new ReverseGeoRequest()).get());
        assertEquals("fail", reverseGeo(new ReverseGeoRequest()
                .setLocation(new ReverseGeoRequest.Location(10, 10, 5f, "gps", 4))).get());
    }

    @Test
    public void startNavigationKeepsSources1To6AndMapsOthersToType0() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapServiceProvider.NaviInfo info = new MapServiceProvider.NaviInfo();
        info.latitude = 39.9;
        info.longitude = 116.3;
        info.address = "Airport";
        info.source = 6;
        provider.startNavigation(activity, info);
        assertEquals(6, NaviStatusHolder.getInstance().getType());
        assertTrue(provider.isNavigating());
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SelfNaviActivity.class.getName(), started.getComponent().getClassName());

        info.source = 7;
        provider.startNavigation(activity, info);
        assertEquals(0, NaviStatusHolder.getInstance().getType());
        provider.resetMap();
        assertFalse(provider.isNavigating());
    }

    @Test
    public void mapPageOpensAndReturnsTheConfirmedPlace() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        provider.openMapPage(activity, 7, "Main St 1", null, null, "u1", false);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        MapPageActivity page = Robolectric.buildActivity(MapPageActivity.class, started).setup().get();
        assertEquals(2, page.map.getMarkers().size());
        page.findViewById(R.id.map_confirm).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        MapServiceProvider.Poi poi = provider.getPoiFromResult(Shadows.shadowOf(page).getResultIntent());
        assertEquals("Main St 1", poi.name);
        assertNull(provider.getPoiFromResult(new Intent()));
    }

    @Test
    public void poiSelectParamTakesTypeHintAndFallsBackToTheDeviceLocation() {
        com.didi.sdk.tools.utils.ktx.AppGlobalsKt.initAppGlobals(RuntimeEnvironment.getApplication());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hh_map_poi_to_hint),
                PoiSelectParamFactory.buildPoiSelectParam(new MapSearchRequest().setAddressType(2)).searchHint);
        com.sdk.poibase.PoiSelectParam<Object, com.sdk.poibase.model.city.RpcCity> other =
                PoiSelectParamFactory.buildPoiSelectParam(new MapSearchRequest().setAddressType(3).setProductId("x"));
        assertNull(other.searchHint);
        assertEquals(0, other.productid);
        assertEquals("homepage", other.entrancePageId);
        assertNotNull(other.endPoiAddressPair.rpcPoi.base_info);
    }

    @Test
    public void mapPreferencesWriteTheServingStore() {
        MapPreferences.getInstance().setBroadcastTts(true);
        assertTrue(StorageFactory.getInstance().open(MapPreferences.SERVING_PREFERENCE_KEY).getBoolean("is_broadcast_tts", false));
        assertFalse(MapPreferences.getInstance().isArriveFromStationPlay());
    }
}
