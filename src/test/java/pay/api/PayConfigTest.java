package pay.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.sdk.business.api.DriverInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import m70.PayConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class PayConfigTest {

    @Test
    public void initParamFallsBackToTheRegisteredDriverProvider() {
        PayConfig.init(null);
        DriverInfo.getInstance().login("9", "13800000000", "pay-t");
        assertTrue(PayConfig.getInitParam() instanceof DriverPayInitParam);
        assertEquals("pay-t", PayConfig.getInitParam().getToken());
    }

    /** What the pay SDK logs goes to the app's log from the start on. */
    @Test
    public void payLogsReachTheAppLog() {
        assertTrue(ShadowLog.getLogsForTag(PayConfig.TAG).stream().anyMatch(line -> line.msg.equals("init")));
    }

    @Test
    public void pollerQueriesEveryTwoSecondsThenReports555() {
        AtomicInteger code = new AtomicInteger();
        PayQueryPoller poller = PayQueryPoller.getInstance();
        poller.setCallback(new PayQueryPoller.Callback2() {
            @Override
            public void onSuccess(int businessErrno, String errorMsg) {
                code.set(businessErrno);
            }

            @Override
            public void onFailure(int businessErrno, String errorMsg) {
            }

            @Override
            public void onTimeout() {
            }
        });
        int before = PayConfigHolder.getInstance().pollCount();
        poller.startQuery();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(26000));
        assertEquals(555, code.get());
        assertTrue(PayConfigHolder.getInstance().pollCount() - before >= 10);
        assertEquals(null, poller.appStateListener);
    }

    @Test
    public void stopQueryEndsPollingWithoutResult() {
        AtomicInteger code = new AtomicInteger();
        PayQueryPoller poller = new PayQueryPoller();
        poller.setCallback(new PayQueryPoller.Callback2() {
            @Override
            public void onSuccess(int businessErrno, String errorMsg) {
                code.set(businessErrno);
            }

            @Override
            public void onFailure(int businessErrno, String errorMsg) {
            }

            @Override
            public void onTimeout() {
            }
        });
        poller.startQuery();
        poller.stopQuery();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30000));
        assertEquals(0, code.get());
    }

    @Test
    public void pollingStopsWhileTheAppIsInTheBackgroundAndRestartsOnReturn() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        PayQueryPoller poller = new PayQueryPoller();
        poller.startQuery();
        screen.pause().stop();
        int stopped = PayConfigHolder.getInstance().pollCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(stopped, PayConfigHolder.getInstance().pollCount());
        screen.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(PayConfigHolder.getInstance().pollCount() > stopped);
        poller.stopQuery();
        poller.removeAppStateListener();
    }
}
