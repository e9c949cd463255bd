package com.didi.sdk.business.core.carstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.view.BaseRawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import app.common2.ActivityLifecycleManager;
import server.AppServer;
import server.HomeHandlers;

@RunWith(RobolectricTestRunner.class)
public class CarStatusInterceptProcessorTest {

    @Before
    public void setUp() {
        AppServer.useLocal();
        HomeHandlers.onlineStatus = 0;
        CarStatusManager.getInstance().setStartOff(false);
        ActivityLifecycleManager.getInstance().activities.clear();
    }

    /** A page of the app that the driver starts off from. */
    public static class Host extends BaseRawActivity {
    }

    @After
    public void tearDown() {
        HomeHandlers.START_OFF_INTERCEPT.clear();
        HomeHandlers.END_OFF_INTERCEPT.clear();
        HomeHandlers.endOffIntercepted = false;
        CarStatusManager.getInstance().setStartOff(false);
    }

    /** A refused start-off shows the server's two-button dialog; its left button opens the left url. */
    @Test
    public void refusedStartOffShowsDialogAndLeftButtonOpensUrl() throws Exception {
        Map<String, Object> intercept = new LinkedHashMap<>();
        intercept.put("type", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "Certificate expired");
        data.put("content", "Renew it first");
        data.put("left_text", "Renew");
        data.put("left_url", "https://example.invalid/renew");
        data.put("right_text", "Later");
        data.put("right_url", "");
        HomeHandlers.START_OFF_INTERCEPT.put("intercept_data", intercept);
        HomeHandlers.START_OFF_INTERCEPT.put("data", data);
        Host activity = Robolectric.buildActivity(Host.class).setup().get();

        OnlineStateBusinessService.getInstance().startOff();
        for (int i = 0; i < 250 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
        assertEquals(0, HomeHandlers.onlineStatus);

        while (shadowOf(activity).getNextStartedActivity() != null) {
            // pages the start opened before the tap
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("https://example.invalid/renew", next.getDataString());
    }

    /** A refused end-off shows the intercept alert; ending off anyway (its cancel) ends off. */
    @Test
    public void refusedEndOffAlertEndsOffAnyway() throws Exception {
        Map<String, Object> intercept = new LinkedHashMap<>();
        intercept.put("type", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "Reward in progress");
        data.put("content", "Keep listening?");
        HomeHandlers.END_OFF_INTERCEPT.put("intercept_data", intercept);
        HomeHandlers.END_OFF_INTERCEPT.put("data", data);
        HomeHandlers.onlineStatus = 1;
        CarStatusManager.getInstance().setStartOff(true);
        Robolectric.buildActivity(Host.class).setup();

        OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.create());
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, HomeHandlers.onlineStatus);
        assertTrue(EndOffInterveneDialog.isVisible());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> HomeHandlers.onlineStatus == 0 && !OnlineStateBusinessService.getInstance().isOnline());
        assertFalse(dialog.isShowing());
        assertFalse(EndOffInterveneDialog.isVisible());
    }
}
