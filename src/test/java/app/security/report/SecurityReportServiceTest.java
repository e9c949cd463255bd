package app.security.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.SecurityInitParams;
import com.didi.sdk.business.api.SecurityReportApi;
import com.didi.security.wireless.adapter.SecurityWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class SecurityReportServiceTest {

    @Test
    public void registeredProviderReportsEventsWithTheSignedInDriver() {
        Application app = RuntimeEnvironment.getApplication();
        SecurityReportApi api = ServiceFinder.find(SecurityReportApi.class).get();
        assertTrue(api instanceof SecurityReportService);
        api.init(new SecurityInitParams(app, true));
        assertEquals(SecurityWrapper.uMode.COM, SecurityWrapper.getMode());

        DriverInfo.getInstance().login("77", "13800000000", "tok77");
        api.reportGrabOrder("oid=1");
        List<SecurityWrapper.Record> records = SecurityWrapper.records();
        SecurityWrapper.Record last = records.get(records.size() - 1);
        assertEquals("event_grab_order", last.name);
        assertEquals("oid=1", last.info);
        assertEquals("77", last.uid);
    }

    @Test
    public void trackerResetDropsCollectedTouches() {
        SecurityReportApi api = ServiceFinder.find(SecurityReportApi.class).get();
        api.init(new SecurityInitParams(RuntimeEnvironment.getApplication(), false));
        api.getTracker().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0));
        assertTrue(SecurityWrapper.records().stream().anyMatch(r -> "touch".equals(r.kind)));
        api.getTracker().reset();
        assertTrue(SecurityWrapper.records().stream().noneMatch(r -> "touch".equals(r.kind)));
    }
}
