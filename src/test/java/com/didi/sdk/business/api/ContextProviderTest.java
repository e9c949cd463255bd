package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContextProviderTest {

    @Test
    public void appContextComesFromRegisteredContextApi() {
        assertSame(RuntimeEnvironment.getApplication(), ContextProvider.getInstance().getAppContext());
    }

    @Test
    public void driverLoginAndLogoutReachListeners() {
        List<String> heard = new ArrayList<>();
        DriverInfo info = DriverInfo.getInstance();
        info.addLoginStateListener(isLogin -> heard.add("login:" + isLogin));
        info.addLogoutListener(() -> heard.add("logout"));

        info.login("42", "13800000000", "ticket-1");
        assertTrue(info.isLoggedIn());
        assertEquals(42L, info.getId());
        assertEquals("ticket-1", info.getTicket());

        info.logout(null);
        assertFalse(info.isLoggedIn());
        assertEquals("", info.getPhone());
        assertEquals(List.of("login:true", "logout", "login:false"), heard);
    }
}
