/*
 * Loads turn-direction icons from the assets through an AssetBitmapCache, in a small set and a
 * large set that differ only in folder. Each getter rebuilds the asset path in the single shared
 * StringBuilder and asks the cache, which decodes the file on a miss.
 */
package app.navi3;

import android.content.Context;
import android.graphics.Bitmap;

public final class TurnIconLoader {
  public static final String logTag = "TurnIcon ";
  public static final String LARGE_ICON_DIR = "didi_nav_sdk/directions_large/";
  public static final String smallIconDir = "didi_nav_sdk/directions_small/";
  public static final String iconSuffix = "@3x.png";

  public final StringBuilder pathBuilder = new StringBuilder(50);
  public final AssetBitmapCache cache;

  public TurnIconLoader(Context context) {
    cache = new AssetBitmapCache(context);
  }

  public Bitmap getSmallTurnIcon(String image) {
    Logger.logInfo(
        logTag, "getBigTurnIcon " + image);

    // setLength(0) clears the previous path before the builder is reused.
    pathBuilder.setLength(0);
    pathBuilder.append(smallIconDir);
    pathBuilder.append(image);
    pathBuilder.append(iconSuffix);

    return cache.get(pathBuilder.toString());
  }

  public Bitmap getLargeTurnIcon(String image) {
    Logger.logInfo(
        logTag, "getNormalTurnIcon " + image);

    pathBuilder.setLength(0);
    pathBuilder.append(LARGE_ICON_DIR);
    pathBuilder.append(image);
    pathBuilder.append(iconSuffix);

    return cache.get(pathBuilder.toString());
  }
}
