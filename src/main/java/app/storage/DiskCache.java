package app.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util2.Md5Util;
import persist.CacheStorage;

/**
 * The disk side of a BusinessCache: one file per key under files/business_cache/&lt;businessId&gt;.
 */
public class DiskCache implements CacheStorage {

    public final File dir;

    public DiskCache(Context context, String businessId) {
        dir = new File(new File(context.getFilesDir(), "business_cache"), businessId);
    }

    @Override
    public void initialize() {
        dir.mkdirs();
    }

    public File fileOf(String key) {
        return new File(dir, Md5Util.md5(key));
    }

    @Override
    public synchronized Item get(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return null;
        }
        DiskItem item = new DiskItem();
        item.data = data;
        return item;
    }

    @Override
    public synchronized void save(String key, Item item) {
        if (key == null || item == null || item.data == null) {
            return;
        }
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(item.data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void remove(String key) {
        fileOf(key).delete();
    }

    public static class DiskItem extends CacheStorage.Item {
    }
}
