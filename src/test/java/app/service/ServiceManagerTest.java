package app.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.foundation.apollo.ToggleServiceProviderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    /** A type nobody registers. */
    public interface Unregistered {
    }

    @Test
    public void registeredProviderIsFoundAndCachedUnregisteredIsNull() {
        ServiceManager manager = new ServiceManager();
        ConfigCenter first = manager.getService(ConfigCenter.class);
        assertTrue(first instanceof ToggleServiceProviderImpl);
        assertSame(first, manager.getService(ConfigCenter.class));

        assertNull(manager.getService(Unregistered.class));
        assertFalse(manager.getServices(Unregistered.class).hasNext());
    }
}
