package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.HomeMsgApi;
import com.didi.sdk.business.core.home.HHHomeRepository;
import com.didi.sdk.foundation.location.CityIdUtil;
import com.didi.sdk.foundation.passport.PassportManager;
import com.peltelin.driver.R;
import com.peltelin.driver.home.component.mainview.MainViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import server.AppServer;
import server.HomeHandlers;
import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class HomeViewTest {

    @Before
    public void setUp() {
        AppServer.useLocal();
    }

    @After
    public void tearDown() {
        HomeHandlers.regStatus = 1;
        HomeHandlers.unionVersion = 0;
        HomeHandlers.RUNNING_DISPATCHES.clear();
    }

    private static Fragment pageAfterStart(String tag) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Supplier<Fragment> page = () -> activity.getSupportFragmentManager().findFragmentByTag(tag);
        for (int i = 0; i < 250 && page.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return page.get();
    }

    /** A registered driver on the V1 home sees the main view page after the menu request. */
    @Test
    public void registeredDriverSeesMainView() throws Exception {
        assertTrue(pageAfterStart("hh_v1_home") instanceof MainViewFragment);
    }

    /** A message stored through HomeMsgApi shows on the home page as a card with its button. */
    @Test
    public void storedMessageShowsAsHomeCard() throws Exception {
        RecyclerView list = pageAfterStart("hh_v1_home").requireView().findViewById(R.id.home_msg_list);
        ServiceFinder.find(HomeMsgApi.class).get().showActionMsg("home6", 3, 1, "Card title", "Card body",
                "test", "Open", "https://page.example/x", false);
        await(() -> list.getChildCount() == 1);
        TextView btn = list.getChildAt(0).findViewById(com.didi.sdk.business.core.home.R.id.tv_btn);
        assertEquals("Open", btn.getText().toString());
    }

    /** A driver not yet registered gets the registration web page. */
    @Test
    public void unregisteredDriverGetsRegistrationPage() throws Exception {
        HomeHandlers.regStatus = 0;
        HomeHandlers.regUrl = "https://example.invalid/register";
        assertNotNull(pageAfterStart("page_web"));
    }

    /** A driver on the V2 home gets the V2 page with its online panel. */
    @Test
    public void v2DriverSeesTheV2Page() throws Exception {
        HomeHandlers.unionVersion = 1;
        Fragment page = pageAfterStart("hh_v2_home");
        assertNotNull(page.requireView().findViewById(com.didi.sdk.business.core.home.R.id.home_v2_control_panel));
    }

    /** The home's first start loads the home data: registration from dIndex, dispatch id from the running dispatches. */
    @Test
    public void homeStartLoadsTheDriversHomeData() throws Exception {
        String dispatchId = PassportManager.getInstance().getDispatchId();
        boolean registered = DriverInfo.getInstance().getBusinessApi().isRegistered();
        // a load an earlier test left unanswered would hold this one back
        HHHomeRepository.setPendingCallback(null);
        HHHomeRepository.setPendingHandler(null);
        DriverInfo.getInstance().getBusinessApi().setRegistered(false);
        HomeHandlers.RUNNING_DISPATCHES.add("d7");
        // the driver's city is known (what the geocode leaves); without it the load stops at once
        CityIdUtil.getInstance().cityId = "1";
        try {
            pageAfterStart("hh_v1_home");
            await(() -> "d7".equals(PassportManager.getInstance().getDispatchId())
                    && DriverInfo.getInstance().getBusinessApi().isRegistered());
        } finally {
            CityIdUtil.getInstance().cityId = CityIdUtil.defaultCityId;
            PassportManager.getInstance().setDispatchId(dispatchId);
            DriverInfo.getInstance().getBusinessApi().setRegistered(registered);
        }
    }
}
