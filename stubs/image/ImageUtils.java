// Stand-in for the share SDK's image utilities (image.ImageUtils): scaling, and the FileProvider
// authority (<package>.share.provider) shared files are offered under.
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import wc.ShareUtils;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height, ImageView.ScaleType scaleType, boolean recycle) {
        return ShareUtils.scaleBitmap(bitmap, width, height, scaleType, recycle);
    }

    public static String getAuthority(Context context) {
        return ShareUtils.getFileProviderAuthority(context);
    }
}
