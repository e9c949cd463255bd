package app.navi.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.outer.navigation.NavUrlSwitch;
import com.didi.navi.outer.json.DriverRouteParamReq.DriverSourceType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

import app.navi3.NaviLogger;

@RunWith(RobolectricTestRunner.class)
public class BizSourceManagerTest {

    @After
    public void tearDown() {
        BizSourceManager.setDriverSourceType(DriverSourceType.SourceTypeHonghu);
    }

    @Test
    public void theStartUsesThePrimaryDomain() {
        assertTrue(BizSourceManager.getInstance().isPrimarySource());
        assertEquals("https://map-api.platform-one.example/navi/v1/userlocation/",
                BizSourceManager.getInstance().getUserLocationUrl());
        assertFalse(NavUrlSwitch.isBackupDomain());
    }

    @Test
    public void theHxzSourceSwitchesEveryDomainToTheBackup() {
        BizSourceManager.setDriverSourceType(DriverSourceType.SourceTypeHxz);

        assertEquals("https://map-api.platform-two.example/driver/reportstatus/",
                BizSourceManager.getInstance().getReportStatusUrl());
        assertTrue(NavUrlSwitch.isBackupDomain());
    }

    @Test
    public void theSwitchIsLoggedAtInfoWhileDebugLinesAreDropped() {
        BizSourceManager.setDriverSourceType(DriverSourceType.SourceTypeHxz);
        NaviLogger.logDebug(BizSourceManager.TAG, "hidden");

        String log = ShadowLog.getLogsForTag("logback").stream().map(item -> item.msg)
                .collect(Collectors.joining("\n"));
        assertTrue(log.contains("I/[BizSourceManager] : setDriverSourceType, sourceType:SourceTypeHxz"));
        assertFalse(log.contains("hidden"));
    }
}
