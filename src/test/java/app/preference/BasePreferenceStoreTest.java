package app.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasePreferenceStoreTest {

    @Test
    public void storeKeepsTypedValuesAndDirsLiveUnderFiles() {
        PreferenceStore store = BasePreferenceStore.create("common_pref_test");
        store.setString("s", "v").setInt("i", 3);
        store.putLong("l", 9L);
        final boolean[] committed = {false};
        store.commit(result -> committed[0] = true);
        PreferenceStore again = BasePreferenceStore.create("common_pref_test");
        assertEquals("v", again.getString("s", null));
        assertEquals(3, again.getInt("i", 0));
        assertEquals(9L, again.getLong("l", 0));
        assertTrue(committed[0]);
        assertTrue(BasePreferenceStore.getConfigDir().getPath()
                .startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));
    }
}
