package app.sign2;

import static org.junit.Assert.assertEquals;
import static testsupport.Await.await;

import android.content.Context;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didichuxing.foundation.rpc.RpcService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import jd.LoginConfig;
import nd.PayEventDispatcher;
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
    public void loginDelegateGivesPayLoginParamsAndAsksForLogin() {
        KFSignParms parms = new KFSignParms();
        parms.token = "t-login";
        LoginConfig.LoginDelegate delegate = new LoginHelper(parms);
        HashMap<String, Object> params = delegate.getLoginParams(app);
        assertEquals("t-login", params.get("token"));
        assertEquals("4000", params.get("terminal_id"));
        AtomicReference<String> event = new AtomicReference<>();
        PayEventDispatcher.addListener((c, e) -> event.set(e));
        delegate.login(app);
        assertEquals("doLogin", event.get());
    }
}
