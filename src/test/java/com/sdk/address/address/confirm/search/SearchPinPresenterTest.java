package com.sdk.address.address.confirm.search;

import static org.junit.Assert.assertEquals;
import static testsupport.Await.await;


import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.map.common.base.DestinationAddressListener;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.PoiSelectParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import server.AppServer;
import server.MapHandlers;

@RunWith(RobolectricTestRunner.class)
public class SearchPinPresenterTest {

    private final List<String> events = new CopyOnWriteArrayList<>();
    private final Map map = new Map();
    private SearchPinPresenter presenter;

    @Before
    public void setUp() {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
        MapHandlers.PLACES.clear();
        presenter = new SearchPinPresenter(RuntimeEnvironment.getApplication(), map);
        presenter.initWithParam(new PoiSelectParam<>());
        presenter.setCallback(new DestinationAddressListener() {
            @Override public void onStartDragging() { }
            @Override public void onDestinationLoading(LatLng location, String operation) { events.add("loading " + operation); }
            @Override public void onDestinationAddressResult(CommonAddressResult result) { }
            @Override public void onFetchAddressFailed(LatLng latLng, String content) { events.add("failed"); }
            @Override public void onDestinationAddressChanged(CommonAddressResult result) { events.add("changed " + result.getName()); }
        });
    }

    @After
    public void tearDown() {
        MapHandlers.PLACES.clear();
        System.clearProperty(NetRequestManager.SERVER_BASE);
    }

    @Test
    public void thePinsPointIsLookedUpAsTheDestination() throws InterruptedException {
        MapHandlers.PLACES.add(MapHandlers.place("near", "Gate A", 39.9001, 116.3001));

        presenter.setDestinationLocation(new LatLng(39.9, 116.3), true, 17f, true, "drag");
        await(() -> events.size() >= 2);

        assertEquals("[loading drag, changed Gate A]", events.toString());
        assertEquals(17, map.getCameraPosition().zoom, 0);
        assertEquals(true, presenter.isPoiSelected());
    }

    @Test
    public void aPointWithNoPoiFailsTheLookup() throws InterruptedException {
        presenter.setDestinationLocation(new LatLng(39.9, 116.3), false, null, false, "drag");
        await(() -> events.size() >= 1);

        assertEquals("[failed]", events.toString());
        assertEquals(false, presenter.isPoiSelected());
    }
}
