package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import spi.ServiceFinder;

public class LocationProviderTest {

    @Test
    public void withNoLocationProviderRegisteredAnswersEmpty() {
        // Skip the check when the location module has registered a provider meanwhile.
        if (ServiceFinder.find(LocationApi.class).get() != null) {
            return;
        }
        LocationProvider provider = LocationProvider.getInstance();
        assertNull(provider.getLocation());
        assertEquals(0d, provider.getLatitude(), 0d);
        assertEquals("", provider.getCityId());
        assertFalse(provider.isLocationSwitchOn());
        assertNotNull(provider.getLocationConfig());
    }
}
