package com.didi.unifylogin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.foundation.passport.LoginInitializer;
import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.peltelin.driver.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.login2.LoginInfo;
import server.AppServer;
import server.LoginHandlers;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private Application app;
    public LoginInfo lastInfo;

    @Subscribe
    public void onLoginInfo(LoginInfo info) {
        lastInfo = info;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppServer.useLocal();
        LoginInitializer.init(app);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private OneLoginActivity openLoginPage(String phone) throws InterruptedException {
        OneLoginActivity page = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        page.phoneView.setText(phone);
        page.findViewById(R.id.login_get_code).performClick();
        await(() -> LoginHandlers.CODES.containsKey(phone));
        return page;
    }

    /** Not logged in: the app's LoginApi opens the login page; signing in there logs the driver in. */
    @Test
    public void signInThroughLoginPageLogsDriverIn() throws InterruptedException {
        EventBus.getDefault().register(this);
        DriverInfo.getInstance().startLogin(false, Robolectric.buildActivity(android.app.Activity.class).setup().get());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OneLoginActivity.class.getName(), started.getComponent().getClassName());

        OneLoginActivity page = openLoginPage("13800000001");
        page.codeView.setText(LoginHandlers.CODES.get("13800000001"));
        page.findViewById(R.id.login_submit).performClick();
        await(() -> DriverInfo.getInstance().isLoggedIn());

        assertTrue(OneLoginFacade.getStore().isLogin());
        assertEquals("13800000001", DriverInfo.getInstance().getPhone());
        assertEquals(OneLoginFacade.getStore().getUid(), PassportManager.getInstance().getUid());
        assertTrue(lastInfo.isLogin);
        assertTrue(page.isFinishing());

        // Logged in without the business role: biz login opens the authorization page.
        OneLoginFacade.getAction().startBizLogin(app, 7);
        assertEquals(BizAuthorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The ticket is live on the server until logout, which ends the app's session.
        AtomicReference<String> ott = new AtomicReference<>();
        OneLoginFacade.getFunction().requestOtt(app, new LoginListeners.OttListener<String>() {
            @Override
            public void onSuccess(String value) {
                ott.set(value);
            }

            @Override
            public void onFail(int errno, String message) {
                ott.set("failed " + errno);
            }
        });
        await(() -> ott.get() != null);
        assertFalse(ott.get().startsWith("failed"));

        OneLoginFacade.getAction().loginOut(app);
        // the after-login requests still in flight now answer "ticket expired": let their tips show
        // here, until none has come for a second, and not in the next test
        for (int i = 0, quiet = 0, shown = -1; i < 250 && quiet < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            int now = ShadowToast.shownToastCount();
            quiet = now == shown ? quiet + 1 : 0;
            shown = now;
        }
        assertFalse(DriverInfo.getInstance().isLoggedIn());
        assertFalse(OneLoginFacade.getStore().isLogin());
        assertFalse(lastInfo.isLogin);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void wrongCodeDoesNotSignIn() throws InterruptedException {
        OneLoginActivity page = openLoginPage("13800000002");
        String code = LoginHandlers.CODES.get("13800000002");
        page.codeView.setText(code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.login_submit).performClick();
        await(() -> page.errorView.getText().length() > 0);

        assertEquals("wrong code", page.errorView.getText().toString());
        assertFalse(OneLoginFacade.getStore().isLogin());
        assertFalse(page.isFinishing());
    }

    /** Not logged in: biz login opens the login page (new task from the app context), keeping the biz id. */
    @Test
    public void bizLoginWithoutSessionOpensLoginPage() {
        OneLoginFacade.getAction().startBizLogin(app, 3);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OneLoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(3, com.didi.unifylogin.store.LoginStore.getInstance().getCurrentBizId());
    }

    @Test
    public void ticketCheckWithoutSessionFails() throws InterruptedException {
        AtomicReference<Integer> errno = new AtomicReference<>();
        OneLoginFacade.getFunction().validateTicket(app, new LoginListeners.ValidateTicketListener() {
            @Override
            public void onSuccess() {
                errno.set(0);
            }

            @Override
            public void onFail(int code, String message) {
                errno.set(code);
            }
        });
        await(() -> errno.get() != null);
        assertNotNull(errno.get());
        assertEquals(LoginHandlers.ERRNO_TICKET_INVALID, (int) errno.get());
    }
}
