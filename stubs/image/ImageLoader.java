// Stand-in for the eID SDK's image loader (same loading as ImageLoader2).
package image;

import android.content.Context;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static ImageLoader2.Loader with(Context context) {
        return ImageLoader2.with(context);
    }
}
