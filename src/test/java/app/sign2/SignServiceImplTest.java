package app.sign2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.app.Application;
import android.content.Context;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didichuxing.foundation.rpc.RpcService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import jd.LoginConfig;
import server.AppServer;
import server.PayHandlers;

@RunWith(RobolectricTestRunner.class)
public class SignServiceImplTest {
    private Context app;
    private SignServiceImpl service;

    @Before
    public void setUp() {
        AppServer.useLocal();
        app = RuntimeEnvironment.getApplication();
        KFSignParms parms = new KFSignParms();
        parms.token = "pay-tok";
        service = new SignServiceImpl(app, parms);
    }

    private static <T> RpcService.Callback<T> into(AtomicReference<T> ref) {
        return new RpcService.Callback<T>() {
            @Override
            public void onSuccess(T result) {
                ref.set(result);
            }

            @Override
            public void onFailure(IOException e) {
                throw new AssertionError(e);
            }
        };
    }

    @Test
    public void autoPaySwitchSendsCloseInverted() throws Exception {
        AtomicReference<BaseResponse> done = new AtomicReference<>();
        service.setAutoPay("debit", false, into(done));
        await(() -> done.get() != null);
        assertEquals(0, done.get().errno);
        assertEquals(Boolean.FALSE, PayHandlers.AUTOPAY.get("debit"));
    }

    @Test
    public void defaultChannelMustBeSigned() throws Exception {
        PayHandlers.SIGNED.remove(131);
        AtomicReference<SignInfo> info = new AtomicReference<>();
        service.setDefaultChannel(131, into(info));
        await(() -> info.get() != null);
        assertEquals(10404, info.get().errno);
    }

    @Test
    public void loginDelegateSetAtStartGivesTheDriversTokenAndOpensLogin() {
        DriverInfo.getInstance().login("9", "13800000000", "t-login");
        LoginConfig.LoginDelegate delegate = LoginConfig.getLoginDelegate();
        HashMap<String, Object> params = delegate.getLoginParams(app);
        assertEquals("t-login", params.get("token"));
        assertEquals("4000", params.get("terminal_id"));
        ShadowApplication shadowApp = shadowOf((Application) app);
        shadowApp.clearNextStartedActivities();
        delegate.login(app);
        assertEquals(OneLoginActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        DriverInfo.getInstance().logout(null);
    }
}
