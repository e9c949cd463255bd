package com.didi.sdk.business.core.home.component.widgets.bottom;

import static org.junit.Assert.assertEquals;
import static testsupport.Await.await;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.home.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.AppServer;
import server.HomeHandlers;

@RunWith(RobolectricTestRunner.class)
public class HomeV2ControlPanelViewTest {

    @Before
    public void setUp() {
        // a driver who goes online has granted the microphone (the mic check ends off otherwise)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppServer.useLocal();
        HomeHandlers.onlineStatus = 0;
    }

    @After
    public void tearDown() throws Exception {
        OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.create());
        await(() -> !OnlineStateBusinessService.getInstance().isOnline());
    }

    private static void clearLastClick() throws Exception {
        java.lang.reflect.Field last = com.didi.sdk.tools.utils.ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Tapping the panel while offline goes online and the panel shows the end-off text. */
    @Test
    public void tapWhileOfflineGoesOnline() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeV2ControlPanelView panel = new HomeV2ControlPanelView(activity);
        assertEquals(View.GONE, panel.findViewById(R.id.home_v2_btn_sub_text).getVisibility());
        // the fast-click guard keeps its last click time across tests
        clearLastClick();
        panel.findViewById(R.id.home_v2_btn).performClick();
        await(() -> OnlineStateBusinessService.getInstance().isOnline());
        assertEquals(1, HomeHandlers.onlineStatus);
        await(() -> panel.findViewById(R.id.home_v2_btn_sub_text).getVisibility() == View.VISIBLE);
    }
}
