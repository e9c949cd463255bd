package com.didi.sdk.business.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.BusinessApiProvider;
import com.didi.sdk.business.api.ConfigServiceProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import push.PushReceiver;
import server.AppServer;
import server.HomeHandlers;
import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class ConfigServiceProviderImplTest {

    private final AtomicInteger changes = new AtomicInteger();
    private final ConfigServiceProvider.ServerConfig.ChangeListener listener = changes::incrementAndGet;
    private ConfigServiceProvider service;

    @Before
    public void setUp() {
        AppServer.useLocal();
        service = BusinessApiProvider.getConfigService();
        service.addConfigListener(listener);
    }

    @After
    public void tearDown() {
        service.removeConfigListener(listener);
        HomeHandlers.SERVER_CONFIG.clear();
    }

    private static PushReceiver receiverOfType(int type) {
        for (PushReceiver receiver : ServiceFinder.load(PushReceiver.class)) {
            if (receiver.getType() == type) {
                return receiver;
            }
        }
        return null;
    }

    private void awaitChange() throws InterruptedException {
        for (int i = 0; i < 250 && changes.get() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, changes.get());
    }

    /** A config push (type 22) refreshes the registered config service from the server. */
    @Test
    public void configPushRefreshesServerConfig() throws Exception {
        assertTrue(service instanceof ConfigServiceProviderImpl);
        HomeHandlers.SERVER_CONFIG.put("service_number", "400-100");
        PushReceiver receiver = receiverOfType(22);
        assertNotNull(receiver);
        receiver.onReceive("{}");
        awaitChange();
        assertEquals("400-100", ((BizServerConfig) service.getConfig()).getServiceNumber());
    }

    /** A url missing at the top level is read from "https_url", strings only. */
    @Test
    public void urlFallsBackToHttpsUrlStrings() throws Exception {
        Map<String, Object> urls = new LinkedHashMap<>();
        urls.put("help", "https://help.example");
        urls.put("count", 3);
        HomeHandlers.SERVER_CONFIG.put("https_url", urls);
        service.getConfig().refresh(null);
        awaitChange();
        BizServerConfig config = (BizServerConfig) service.getConfig();
        assertEquals("https://help.example", config.getUrlByKey("help"));
        assertNull(config.getUrlByKey("count"));
    }

    /** The about information is the list the server sends under "about_info". */
    @Test
    public void aboutInfoIsReadFromItsKey() throws Exception {
        HomeHandlers.SERVER_CONFIG.put("about_info", java.util.Arrays.asList("a", "b"));
        service.getConfig().refresh(null);
        awaitChange();
        assertEquals(java.util.Arrays.asList("a", "b"), ((BizServerConfig) service.getConfig()).getAboutInfo());
    }
}
