package app.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.didiglobal.domainservice.IDomainService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DomainServiceManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what a domain service is told. */
    static class Recorder implements IDomainService {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onNotifyDomainChanged(String domainSuffix) {
            seen.add("suffix:" + domainSuffix);
        }

        @Override
        public void onNotifyDomainSwitchEvent(int event, Bundle bundle) {
            seen.add("event:" + event);
        }
    }

    @Before
    public void setUp() {
        DomainSuffixStore.cachedSuffix = null;
        DomainServiceManager.getInstance().services.clear();
    }

    @Test
    public void loadsRegisteredServiceAndNotifiesInOrder() {
        DomainServiceManager manager = DomainServiceManager.getInstance();
        manager.loadServices();
        assertTrue(manager.services.get("globalapi") instanceof ApiDomainService);

        Recorder recorder = new Recorder();
        manager.services.put("rec", recorder);
        manager.notifyBeforeDomainChange(null);
        manager.notifyAfterDomainChange(context, "us", null);
        manager.notifyDomainChanged("eu", "unknown-name");
        assertEquals(List.of("event:0", "suffix:us", "event:1"), recorder.seen);
    }

    @Test
    public void suffixDefaultsToGAndKeepsSavedValue() {
        DomainServiceManager manager = DomainServiceManager.getInstance();
        assertEquals("g", manager.getSuffix(context));
        assertTrue(manager.saveSuffix(context, "br"));
        DomainSuffixStore.cachedSuffix = null;
        assertEquals("br", manager.getSuffix(context));
    }

    @Test
    public void emptySuffixIsRejected() {
        assertFalse(DomainServiceManager.getInstance().saveSuffix(context, ""));
        assertEquals("g", DomainServiceManager.getInstance().getSuffix(context));
    }
}
