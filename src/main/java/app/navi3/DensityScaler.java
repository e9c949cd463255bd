/*
 * Scales bitmaps by a density factor held in static fields. initScale derives the factors from the
 * display's densityDpi, and scaleBitmap divides a bitmap's size by widthScale. Until initScale
 * runs with a non-null context, both factors stay 1 and scaleBitmap returns its input unchanged.
 */
package app.navi3;

import android.content.Context;
import android.graphics.Bitmap;

public class DensityScaler {
    public static float widthScale = 1;
    public static float heightScale = 1;

    public static Bitmap scaleBitmap(Bitmap originalBitmap) {
        Bitmap scaledBitmap = originalBitmap;

        // A factor of exactly 1, a null bitmap or an empty bitmap returns the same object;
        // otherwise a new filtered bitmap is made. Example: densityDpi 640 gives widthScale 0.5,
        // turning 100 x 60 into 200 x 120.
        if (originalBitmap != null && widthScale != 1 && originalBitmap.getWidth() > 0 && originalBitmap.getHeight() > 0) {
            scaledBitmap = Bitmap.createScaledBitmap(
                    originalBitmap,
                    (int) (originalBitmap.getWidth() / widthScale),
                    (int) (originalBitmap.getHeight() / widthScale),
                    true
            );
        }

        return scaledBitmap;
    }

    public static void initScale(Context context) {
        if (context == null)  return;

        // Each factor is set only while it is still 1, so later calls keep the first computed
        // value.
        if (widthScale == 1) {
            widthScale = 320f / context.getResources().getDisplayMetrics().densityDpi;
        }

        if (heightScale == 1) {
            heightScale = 480f / context.getResources().getDisplayMetrics().densityDpi;
        }
    }

}
