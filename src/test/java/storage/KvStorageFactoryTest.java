package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.StorageApi;
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KvStorageFactoryTest {

    @Test
    public void createsMmkvStorageOnThisSdk() {
        StorageApi.Storage storage = new KvStorageFactory().createStorage("kv_test");
        assertTrue(storage instanceof MmkvStorage);
        storage.putString("k", "v");
        assertEquals("v", new KvStorageFactory().createStorage("kv_test", true).getString("k", null));
    }
}
