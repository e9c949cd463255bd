package com.peltelin.driver.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.sdk.business.api.AnalyticsTracker;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.MapConfig;
import com.didi.sdk.business.api.MapService;
import com.didi.sdk.foundation.protobuf.SourceType;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import appcontext.AppContextHolder;

/** What the Application's start leaves set up. */
@RunWith(RobolectricTestRunner.class)
public class StartInitTest {

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.release();
        OrderCache.getInstance().clear();
    }

    private static String tracked(String event) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsTracker")) {
                if (item.msg.contains(event)) return item.msg;
            }
            Thread.sleep(10);
        }
        return "";
    }

    /** The logger, the map service and the tracker are configured by onCreate. */
    @Test
    public void onCreateConfiguresLogMapAndTracker() throws Exception {
        HHDriverApplication app = HHDriverApplication.getInstance();
        assertSame(app, AppContextHolder.getAppContext());
        assertSame(app, AppLog.getInstance().getConfig().getContext());
        assertEquals("https://log-upload.example/", AppLog.getInstance().getConfig().getUploadUrl());

        MapConfig map = MapService.getInstance().getProvider().getMapConfig();
        assertSame(app, map.getContext());
        assertEquals(SourceType.SourceTypeHonghu, map.getSourceType());
        SugDriverInfo driver = (SugDriverInfo) map.getDriverInfoSupplier().get();
        assertEquals(598, driver.productId);

        AnalyticsTracker.getInstance().trackEvent("start_init_probe");
        String event = tracked("start_init_probe");
        assertTrue(event, event.contains("source_type=2"));
        assertTrue(event, event.contains("app_id=com.sampleco.driver.fictitious"));
    }

    /** Orders cached on going into charge are reported when the next start's privacy is accepted. */
    @Test
    public void servingOrdersOfTheLastRunAreReportedAfterPrivacyConsent() throws Exception {
        File f = File.createTempFile("toggles", ".json");
        Files.write(f.toPath(), "{\"hhdriver_recover_report\": true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, f.getPath());
        Apollo.refresh();
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "rr1";
        order.mStatus = 4;
        OrderCache.getInstance().putOrder(order);
        RecoverReportManager.updateCacheByIntoCharge();

        HHDriverApplication.getInstance().initAfterPrivacyAccepted();
        String event = tracked("hh_driver_terminate_app_bt");
        assertTrue(event, event.contains("oid=rr1"));
        assertTrue(event, event.contains("lastkill_timestamp="));
    }
}
