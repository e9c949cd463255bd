package com.peltelin.driver.rallator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;
import com.didi.sdk.foundation.net.NetRequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import dialog.SecurityCallDialogManager;
import message.MessageEnvelope;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SecurityCallReceiverTest {

    private static SecurityCallEntity call() {
        SecurityCallEntity entity = new SecurityCallEntity();
        entity.oid = "o1";
        entity.phoneId = "p1";
        entity.phoneType = 1;
        return entity;
    }

    @Before
    public void setUp() {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
    }

    @After
    public void tearDown() {
        SecurityCallDialogManager.getInstance().setShowing(false);
        System.clearProperty(NetRequestManager.SERVER_BASE);
    }

    @Test
    public void withPhonePermissionTheEncryptedCallIsShown() throws Throwable {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SecurityCallEntity entity = call();

        new SecurityCallReceiver().onReceived(new MessageEnvelope<>(990005, entity));

        assertTrue(SecurityCallDialogManager.getInstance().isShowing());
        assertSame(entity, SecurityCallDialogManager.getInstance().getCurrent());
    }

    @Test
    public void withoutPhonePermissionNoCallIsShown() throws Throwable {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);

        new SecurityCallReceiver().onReceived(new MessageEnvelope<>(990005, call()));

        assertFalse(SecurityCallDialogManager.getInstance().isShowing());
    }
}
