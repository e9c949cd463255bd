package app.face.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Await.await;

import android.content.Context;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.FaceVerifyService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;
import server.SafetyHandlers;
import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyServiceImplTest {
    private FaceVerifyService service;

    @Before
    public void setUp() {
        AppServer.useLocal();
        Context app = RuntimeEnvironment.getApplication();
        service = ServiceFinder.find(FaceVerifyService.class).get();
        service.setVerifyContext(() -> app);
    }

    @Test
    public void checkAsksTheServerWhetherAFaceCheckIsDue() throws Exception {
        assertTrue(service instanceof FaceVerifyServiceImpl);
        DriverInfo.getInstance().login("5", "13800000000", "face-ok");
        SafetyHandlers.FACE_REQUIRED.add(3);
        FaceVerifyService.CheckParam param = new FaceVerifyService.CheckParam();
        param.bizCode = 3;
        AtomicReference<FaceVerifyService.CheckResult> got = new AtomicReference<>();
        assertTrue(service.isCheckAvailable(param));
        service.check(param, got::set);
        await(() -> got.get() != null);
        assertEquals(0, got.get().code);
        assertTrue(got.get().needVerify);
        assertTrue(DriverInfo.getInstance().isLoggedIn());
    }

    @Test
    public void expiredTicketDuringCheckLogsTheDriverOut() throws Exception {
        DriverInfo.getInstance().login("6", "13800000000", "face-old");
        AppServer.get().state().expireTicket("face-old");
        AtomicReference<FaceVerifyService.CheckResult> got = new AtomicReference<>();
        service.check(new FaceVerifyService.CheckParam(), got::set);
        await(() -> got.get() != null);
        assertEquals(101, got.get().code);
        assertFalse(DriverInfo.getInstance().isLoggedIn());
    }

    @Test
    public void verifyWithoutCameraFails() throws Exception {
        FaceVerifyService.VerifyParam param = new FaceVerifyService.VerifyParam();
        param.faceSession = "s1";
        AtomicReference<Boolean> got = new AtomicReference<>();
        service.verify(param, got::set);
        await(() -> got.get() != null);
        assertFalse(got.get());
    }
}
