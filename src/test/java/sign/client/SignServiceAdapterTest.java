package sign.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Await.await;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;
import server.PayHandlers;
import signapi.SignService;
import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class SignServiceAdapterTest {
    private SignService service;

    @Before
    public void setUp() {
        AppServer.useLocal();
        service = ServiceFinder.find(SignService.class).get();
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
    public void signHandsOutTheSigningPageAndTheChannelStaysUnsigned() throws Exception {
        assertTrue(service instanceof SignServiceAdapter);
        AtomicReference<SignResult> signed = new AtomicReference<>();
        service.sign(194, 1, "https://return.example", null, into(signed));
        await(() -> signed.get() != null);
        assertEquals(0, signed.get().errno);
        assertTrue(signed.get().data.signUrl.contains("channel_id=194"));

        AtomicReference<SignStatus> status = new AtomicReference<>();
        service.querySignStatus(194, 3, 0, into(status));
        await(() -> status.get() != null);
        assertEquals(0, status.get().data.status);
    }

    @Test
    public void cancellingAnUnsignedChannelIsRefused() throws Exception {
        PayHandlers.SIGNED.remove(150);
        AtomicReference<SignCancelResult> cancel = new AtomicReference<>();
        service.cancelSign(150, 2, into(cancel));
        await(() -> cancel.get() != null);
        assertEquals(10404, cancel.get().errno);
    }
}
