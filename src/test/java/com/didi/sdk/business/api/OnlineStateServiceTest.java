package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OnlineStateServiceTest {

    /** Goes online and offline at once and tells its listeners, like the car-status service. */
    static class FakeBusiness implements OnlineStateBusinessServiceProvider {
        boolean online;
        final List<OnlineStateListener> listeners = new CopyOnWriteArrayList<>();

        @Override public boolean isOnline() { return online; }
        @Override public void startOff() { online = true; for (OnlineStateListener l : listeners) l.onStartOff(true, null); }
        @Override public void exitOffline() { startOff(); }
        @Override public void endOff(EndOffParams params) { online = false; for (OnlineStateListener l : listeners) l.onEndOff(true, null); }
        @Override public void retryEndOff(EndOffParams params) { endOff(params); }
        @Override public EndOffParams getEndOffParams() { return null; }
        @Override public void queryStatus() { }
        @Override public void addListener(OnlineStateListener listener) { listeners.add(listener); }
        @Override public void removeListener(OnlineStateListener listener) { listeners.remove(listener); }
        @Override public void registerListener(OnlineStateListener listener) { addListener(listener); }
    }

    private final FakeBusiness business = new FakeBusiness();
    private Object saved;

    private static Field providerField() throws Exception {
        Field f = OnlineStateBusinessService.class.getDeclaredField("sProvider");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void register() throws Exception {
        saved = providerField().get(null);
        providerField().set(null, business);
    }

    @After
    public void restore() throws Exception {
        providerField().set(null, saved);
    }

    @Test
    public void goesOnlineAndOfflineThroughTheBusinessServiceAndTellsListeners() {
        List<String> heard = new ArrayList<>();
        OnlineStateServiceProvider.StickyOnlineStateListener listener = new OnlineStateServiceProvider.StickyOnlineStateListener() {
            @Override
            public void onStartOff(boolean isManual, Bundle extras) {
                heard.add("start " + isManual);
            }

            @Override
            public void onEndOff(boolean isManual, Bundle extras) {
                heard.add("end " + isManual);
            }
        };
        OnlineStateService service = OnlineStateService.getInstance();

        service.addStickyListener(listener);
        service.setOnline(OnlineStateServiceProvider.Source.defaultSource());
        assertTrue(service.isOnline());
        service.setOffline();
        service.removeListener(listener);
        service.setOnline(OnlineStateServiceProvider.Source.defaultSource());

        assertEquals(List.of("end false", "start true", "end true"), heard);
        assertTrue(business.listeners.isEmpty());
    }
}
