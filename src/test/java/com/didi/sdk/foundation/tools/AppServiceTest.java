package com.didi.sdk.foundation.tools;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.ConfigCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {

    @Test
    public void servicesAreFoundByInterfaceName() {
        assertTrue(AppService.getServiceByName(ConfigCenter.class.getName()) instanceof ConfigCenter);
        assertNull(AppService.getServiceByName("no.such.Service"));
    }
}
