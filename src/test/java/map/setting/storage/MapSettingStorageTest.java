package map.setting.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.MapSettingSelectedActivity;
import com.didi.sdk.foundation.net.NetRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.setting.SettingModel;
import server.AppServer;
import server.MapHandlers;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class MapSettingStorageTest {

    @Test
    public void openSettingPageOpensSelectedPageForType1AndNavigationPageOtherwise() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapSettingStorage storage = new MapSettingStorage(activity, 2);

        storage.openSettingPage(activity, 1);
        Intent selected = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapSettingSelectedActivity.class.getName(), selected.getComponent().getClassName());

        storage.openSettingPage(activity, 0);
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapSettingNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        assertEquals(2, navigation.getIntExtra(MapSettingNavigationActivity.EXTRA_TYPE, -1));
    }

    @Test
    public void driverWithoutIdIsStoredWithEmptyFieldsAndRefreshFailsAtOnce() {
        MapSettingStorage storage = new MapSettingStorage(RuntimeEnvironment.getApplication(), 0);
        List<Integer> results = new ArrayList<>();
        storage.registerListener(new SettingModel.ResultCallback() {
            @Override
            public void onResult(int result) {
                results.add(result);
            }
        });

        storage.addExtraDriverInfo("", 1, null, null, 0, null);

        assertEquals("", storage.getDriverInfo().getExtraId());
        assertEquals("", storage.getDriverInfo().getAppVersion());
        assertEquals(1, results.size());
        assertEquals(SettingModel.ResultCallback.FAILED, (int) results.get(0));
    }

    @Test
    public void settingsArePushedToTheServerAndFetchedBack() throws InterruptedException {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start());
        try {
            MapSettingStorage storage = new MapSettingStorage(RuntimeEnvironment.getApplication(), 0);
            // The server has no settings for the driver, so the first fetch pushes them as version 1
            storage.addExtraDriverInfo("4215", 1, "13800001111", "token", 0, "1.0");
            Await.await(() -> MapHandlers.NAVI_CONF.containsKey(4215L));
            storage.refresh();
            Await.await(() -> storage.getCurrentSetting() != null);
            assertEquals(1, storage.getCurrentSetting().confVersion);
        } finally {
            System.clearProperty(NetRequestManager.SERVER_BASE);
        }
    }
}
