package app.tracking.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KvStoreTest {

    @Test
    public void bytesAreStoredReadAndRemovedAndEmptyKeysRejected() {
        KvStore.init(RuntimeEnvironment.getApplication());
        KvStore.putBytes("ride", new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, KvStore.getBytes("ride"));
        KvStore.remove("ride");
        assertNull(KvStore.getBytes("ride"));
        KvStore.putBytes("", new byte[]{9});
        assertNull(KvStore.getBytes(""));
    }
}
