package com.sdk.address.commute.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sdk.poibase.AddressParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AddressHandlers;
import server.AppServer;
import userinfo.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class TripRemindPresenterTest {

    private Context app;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private final CommutePresenterContract.CommuteTipsView view = new CommutePresenterContract.CommuteTipsView() {
        @Override public void showLoading(boolean cancelable) { calls.add("loading"); }
        @Override public void hideLoading() { calls.add("hide"); }
        @Override public boolean isViewDestroyed() { return false; }
        @Override public void showWorkTime(String t) { calls.add("work " + t); }
        @Override public void showHomeTime(String t) { calls.add("home " + t); }
        @Override public void setTripMessageTipsChecked(boolean c) { calls.add("tips " + c); }
        @Override public void showCommuteInfoResult(boolean ok) { calls.add("result " + ok); }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppServer.useLocal();
        AddressHandlers.COMMUTE.clear();
    }

    private static AddressParam<Object, Object> param(String uid) {
        AddressParam<Object, Object> p = new AddressParam<>();
        p.getUserInfoCallback = new UserInfo() {
            @Override public String getUid() { return uid; }
            @Override public String getToken() { return "t"; }
            @Override public String getPhone() { return ""; }
        };
        return p;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(calls.toString(), done.getAsBoolean());
    }

    @Test
    public void updatedTimesAndTipsComeBackOnLoad() throws Exception {
        TripRemindPresenter presenter = new TripRemindPresenter(view, app, param("u1"));
        presenter.updateWorkTime2("08:00", "08:00");
        presenter.updateHomeTime2("18:00", "");
        assertTrue(calls.isEmpty());
        presenter.updateWorkTime2("08:00", "09:00");
        await(() -> calls.contains("work 09:00"));
        presenter.updateTripMessageTips(true);
        await(() -> calls.contains("tips true"));

        calls.clear();
        new TripRemindPresenter(view, app, param("u1")).loadCommuteInfo();
        await(() -> calls.contains("result true"));
        assertTrue(calls.contains("work 09:00"));
        assertTrue(calls.contains("tips true"));
    }

    @Test
    public void failedUpdateShowsTheErrorAndLoadReportsFailure() throws Exception {
        TripRemindPresenter presenter = new TripRemindPresenter(view, app, param(""));
        presenter.updateHomeTime2("18:00", "19:00");
        await(() -> calls.contains("hide"));
        assertEquals(app.getString(com.sdk.address.R.string.poi_one_address_error_message), ShadowToast.getTextOfLatestToast());
        presenter.loadCommuteInfo();
        await(() -> calls.contains("result false"));
    }
}
