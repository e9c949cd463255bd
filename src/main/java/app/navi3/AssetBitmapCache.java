/*
 * Keeps bitmaps decoded from the app's assets in an LruCache keyed by asset path. On a cache miss,
 * LruCache.get calls create, which decodes the asset through loadBitmap. Entry sizes are counted
 * in KiB, and the constructor gives the capacity as a number derived from maxMemory.
 */
package app.navi3;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/** Bitmap cache with assets as a repository. */
public final class AssetBitmapCache extends LruCache<String, Bitmap> {

  public final AssetManager assets;

  public AssetBitmapCache(Context context) {
    // Use about 1/64th of the available memory for this memory cache.
    super((int) (Runtime.getRuntime().maxMemory() / 1034 / 64));
    assets = context.getAssets();
  }

  /**
   * A null result is not stored by LruCache, so a failed load is tried again on the next get for
   * that path.
   */
  @Override
  public Bitmap create(String assetName) {
    return loadBitmap(assetName);
  }

  /**
   * Returns null when the asset cannot be opened or decoded. The finally block closes the stream
   * on every path.
   */
  public final Bitmap loadBitmap(String assetName) {
    InputStream inputStream = null;
    try {
      inputStream = assets.open(assetName);
      return BitmapFactory.decodeStream(inputStream);
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        }
        catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return null;
  }

  @Override
  public int sizeOf(String path, Bitmap value) {
    // Integer KiB: a 100 x 100 ARGB_8888 bitmap has 400 row bytes, so 400 * 100 / 1024 = 39.
    // Bitmaps under 1 KiB count as 0.
    return value.getRowBytes() * value.getHeight() / 1024;
  }
}
