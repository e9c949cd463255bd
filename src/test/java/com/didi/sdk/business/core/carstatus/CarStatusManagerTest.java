package com.didi.sdk.business.core.carstatus;

import static org.junit.Assert.assertEquals;
import static testsupport.Await.await;

import android.Manifest;
import android.os.Bundle;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.AppServer;
import server.HomeHandlers;

@RunWith(RobolectricTestRunner.class)
public class CarStatusManagerTest {

    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final OnlineStateBusinessServiceProvider.OnlineStateListener listener =
            new OnlineStateBusinessServiceProvider.OnlineStateListener() {
                @Override
                public void onStartOff(boolean isManual, Bundle extras) {
                    heard.add("start");
                }

                @Override
                public void onEndOff(boolean isManual, Bundle extras) {
                    heard.add("end");
                }
            };

    @Before
    public void setUp() {
        // a driver who goes online has granted the microphone (the mic check ends off otherwise)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppServer.useLocal();
        HomeHandlers.onlineStatus = 0;
        CarStatusManager.getInstance().setStartOff(false);
        OnlineStateBusinessService.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        OnlineStateBusinessService.getInstance().removeListener(listener);
        CarStatusManager.getInstance().setStartOff(false);
        HomeHandlers.onlineStatus = 0;
    }

    /** Going online and offline sets the server's status, the state and tells listeners. */
    @Test
    public void startOffThenEndOff() throws Exception {
        OnlineStateBusinessServiceProvider service = OnlineStateBusinessService.getInstance();
        service.startOff();
        await(service::isOnline);
        assertEquals(1, HomeHandlers.onlineStatus);
        await(() -> heard.contains("start"));

        service.endOff(OnlineStateBusinessServiceProvider.EndOffParams.create());
        await(() -> !service.isOnline());
        assertEquals(0, HomeHandlers.onlineStatus);
        await(() -> heard.contains("end"));
    }

    /** After login the status query takes the server's state. */
    @Test
    public void queryStatusTakesTheServerState() throws Exception {
        HomeHandlers.onlineStatus = 1;
        OnlineStateBusinessService.getInstance().queryStatus();
        await(() -> OnlineStateBusinessService.getInstance().isOnline());
    }
}
