package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import constant.ConstantHolder;

@RunWith(RobolectricTestRunner.class)
public class BusinessCacheTest {

    static class Store extends BusinessCache {
        Store(String name) {
            super(name);
        }
    }

    @Test
    public void keepsValuesUnderARegisteredBusinessName() {
        ConstantHolder.getInstance().setConstantListener(() -> new String[]{"framework"});
        Context ctx = RuntimeEnvironment.getApplication();
        Store store = new Store("framework-test");
        store.putString(ctx, "k", "v");
        store.putLong(ctx, "n", 7L);
        assertEquals("v", store.getCached(ctx, "k"));
        assertEquals(7L, store.getCached(ctx, "n"));
        store.removeItem("k");
        assertNull(store.getMemory("k"));

        // after a restart, a remove before any read or write still deletes the stored entry
        DiskCache.DiskItem saved = new DiskCache.DiskItem();
        saved.data = "old".getBytes();
        new DiskCache(ctx, "framework-test").save("saved", saved);
        Store restarted = new Store("framework-test");
        restarted.removeItem("saved");
        assertNull(restarted.getCached(ctx, "saved"));
    }

    @Test
    public void rejectsNamesWithoutBusinessIdOrListener() {
        ConstantHolder.getInstance().setConstantListener(null);
        try {
            new Store("framework-x");
            fail();
        } catch (NullPointerException expected) {
        }
        ConstantHolder.getInstance().setConstantListener(() -> new String[]{"framework"});
        try {
            new Store("other-x");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void diskCacheReadsBackWhatItSaved() {
        DiskCache disk = new DiskCache(RuntimeEnvironment.getApplication(), "framework-disk");
        disk.initialize();
        DiskCache.DiskItem item = new DiskCache.DiskItem();
        item.data = "hello".getBytes();
        disk.save("a/b?c", item);
        assertEquals("hello", new String(disk.get("a/b?c").data));
        disk.remove("a/b?c");
        assertNull(disk.get("a/b?c"));
    }
}
