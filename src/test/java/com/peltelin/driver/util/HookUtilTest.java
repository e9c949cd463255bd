package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;

import com.peltelin.driver.other.privacy.PrivacyPermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class HookUtilTest {

    @Test
    public void addressIsGivenOnlyAfterPrivacyConsent() throws Exception {
        InetAddress address = InetAddress.getByAddress(new byte[]{10, 0, 0, 7});
        PrivacyPermissionManager.getInstance().setPrivacyAccepted(false);
        assertEquals("", HookUtil.getHostAddress(address));
        assertEquals(0, HookUtil.getAddress(address).length);
        PrivacyPermissionManager.getInstance().setPrivacyAccepted(true);
        assertEquals("10.0.0.7", HookUtil.getHostAddress(address));
    }
}
