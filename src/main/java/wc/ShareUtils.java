/*
 * Static helpers for sharing: platform lookup by name, bitmap scaling under a fit rule, dp/px
 * conversion by display density, an Alipay test, a FileProvider authority and the app's label. The
 * methods do not depend on each other, except that scaleBitmap hands its source to recycleBitmap.
 */
package wc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.didi.onekeyshare.entity.SharePlatform;

public class ShareUtils {

    public static SharePlatform toSharePlatform(String platformName) {
        return SharePlatform.fromPlatformName(platformName);
    }

    public static void recycleBitmap(Bitmap bitmap) {
    }

    /**
     * 缩放图片
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight, ImageView.ScaleType scaleType, boolean isRecycle) {
        if (bitmap == null) {
            return null;
        }

        if (bitmap.isRecycled()) {
            return null;
        }

        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float widthScale = 1;
        float heightScale = 1;
        float scale = 1;

        float sourceRatio = bitmapWidth / bitmapHeight;
        float targetRatio = newWidth / newHeight;

        // CENTER_CROP takes the larger scale so the result covers the target. For example, 400x200
        // into 100x100 gives sourceRatio 2 > 1, scale 100/200 = 0.5, and a 200x100 result.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if (sourceRatio > targetRatio) {
                scale = newHeight / bitmapHeight;
            } else {
                scale = newWidth / bitmapWidth;
            }
        } else {
            // Every other scale type fits inside instead. The same 400x200 into 100x100 gives
            // scale 100/400 = 0.25 and a 100x50 result.
            if (sourceRatio < targetRatio) {
                scale = newHeight / bitmapHeight;
            } else {
                scale = newWidth / bitmapWidth;
            }
        }

        // A scale of exactly 1 returns the very same object, not a copy.
        if (scale == 1) {
            return bitmap;
        }

        widthScale = scale;
        heightScale = scale;

        // 设置缩放比例
        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);

        // bitmap图像的缩放值
        Bitmap resizeBitmap = null;
        try {
            // Either exception caught below leaves resizeBitmap null, and that null is returned.
            resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IllegalArgumentException e) {

        } catch (OutOfMemoryError oom) {

        }
        // source和target不同时才回收
        if (isRecycle && bitmap != resizeBitmap) {
            recycleBitmap(bitmap);
        }

        return resizeBitmap;
    }

    /**
     * 将像素转换为dp，不用适配直接转换
     *
     * @param context 上下文
     * @param pxVale  像素
     * @return dp值
     */
    public static int pxToDp(Context context, float pxVale) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to nearest. For example, 50px at
        // density 3.0 gives 16.67 + 0.5, which becomes 17.
        return (int) (pxVale / scale + 0.5f);
    }

    /**
     * 判断是否为支付宝分享
     */
    public static boolean isAlipayPlatform(SharePlatform platform) {
        // True for the two Alipay platforms and false for everything else, including null.
        return platform == SharePlatform.ALIPAY_FRIEND_PLAFORM
                || platform == SharePlatform.ALIPAY_CIRCLE_PLAFORM;
    }

    /**
     * 获取 FileProvider authority
     *
     * @return authority 如果context为空则返回空字符串
     */
    public static String getFileProviderAuthority(Context context) {
        if (context == null) {
            return "";
        }
        // Appends a fixed suffix, so package a.b gives a.b.share.provider.
        return context.getPackageName() + ".share.provider";
    }

    /**
     * dp转换为px(符合分辨率适配的方式)
     *
     * @param context 上下文
     * @param dpValue dp数值
     * @return 像素px
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding as pxToDp. For example, 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getAppName(Context context) {
        PackageManager pm = null;
        ApplicationInfo info = null;
        try {
            pm = context.getApplicationContext().getPackageManager();
            // Looks up this app's own package with flags 0, so that its label can be read.
            info = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(info);
    }
}
