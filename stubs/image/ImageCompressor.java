// Stand-in for the share SDK's image compressor (image.ImageCompressor): a bitmap as JPEG bytes.
package image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class ImageCompressor {

    private ImageCompressor() {
    }

    public static byte[] compress(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
