package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads navigation images from the app's assets; null when the asset is missing.
 */
public final class ImageLoader2 {

    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(32);

    private ImageLoader2() {
    }

    /**
     * @param useCache keep the decoded bitmap and answer later calls for the same name from it
     */
    public static Bitmap loadImage(Context context, String name, boolean useCache) {
        if (useCache) {
            Bitmap cached = CACHE.get(name);
            if (cached != null && !cached.isRecycled()) {
                return cached;
            }
        }
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(name)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (useCache && bitmap != null) {
            CACHE.put(name, bitmap);
        }
        return bitmap;
    }
}
