package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.update.ui.UpdateChecker;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.upgrade.sdk.UpgradeConfig;
import com.peltelin.driver.other.upgrade.NAppUpdateResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;
import server.NetHandlers;
import update.model.UpdateResponse;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogManagerTest {

    private final UpgradeDialogManager manager = UpgradeDialogManager.getInstance();

    @Before
    public void setUp() {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
        manager.upgradeDialog = null;
    }

    @After
    public void tearDown() {
        NetHandlers.setOffer(null);
        UpgradeConfig.iUpgradeDialog = null;
        manager.removeCustomDialog();
        System.clearProperty(NetRequestManager.SERVER_BASE);
    }

    private static void until(AtomicReference<?> ref) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void offeredUpdateShowsDialogThenProgressAndInstall() {
        NetHandlers.setOffer(Boolean.FALSE);
        final AtomicReference<NAppUpdateResponse> answer = new AtomicReference<>();
        new UpdateChecker().checkUpdate("md5", new NetRequestCallback<NAppUpdateResponse>() {
            @Override
            public void onReceiveResponse(String id, NAppUpdateResponse response) {
                answer.set(response);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
        until(answer);
        assertNotNull(answer.get().mData.mUpdateurl);

        UpdateResponse update = new UpdateResponse();
        update.apkUrl = answer.get().mData.mUpdateurl;
        update.isForce = answer.get().mData.mIsForce == 1;
        final boolean[] upgrade = new boolean[1];
        final String[] installed = new String[1];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.showUpgrade(activity, update, new DefaultUpgradeDialog.UpgradeListener() {
            @Override
            public void onUpgrade() {
                upgrade[0] = true;
            }

            @Override
            public void onInstall(String apkPath) {
                installed[0] = apkPath;
            }

            @Override
            public void onCancel() {
            }
        });

        DefaultUpgradeDialog dialog = (DefaultUpgradeDialog) manager.upgradeDialog;
        assertTrue(dialog.isShowing());
        dialog.dialog.submitButton.performClick();
        assertTrue(upgrade[0]);
        manager.updateProgress(40);
        assertEquals("40", dialog.dialog.progressValue.getText().toString());
        manager.setInstallButton(false, "/tmp/x.apk");
        dialog.dialog.submitButton.performClick();
        assertEquals("/tmp/x.apk", installed[0]);
    }

    @Test
    public void noDialogOnApplicationContextOrWithoutResponse() {
        manager.showUpgrade(RuntimeEnvironment.getApplication(), new UpdateResponse(), null);
        assertNull(manager.upgradeDialog);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.showUpgrade(activity, null, null);
        assertNull(manager.upgradeDialog);
    }

    @Test
    public void brokenCustomDialogFallsBackToDefault() {
        UpgradeConfig.iUpgradeDialog = new DefaultUpgradeDialog(null) {
            @Override
            public void build() {
                throw new IllegalStateException("no window");
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateResponse update = new UpdateResponse();
        update.isForce = true;
        manager.showUpgrade(activity, update, null);
        DefaultUpgradeDialog dialog = (DefaultUpgradeDialog) manager.upgradeDialog;
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.dialog.cancelButton.getVisibility());
    }
}
