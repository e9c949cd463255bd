/*
 * Turns encoded image bytes into JPEG bytes along one of two paths. With modSize set, the image is
 * scaled to 300x240 and encoded at quality 100 with no size check. Otherwise it is center-cropped
 * to roughly 5:4 and encoded at the highest quality that fits 126000 bytes, found by binary
 * search. The crop and compress steps recycle the bitmaps they consume, so callers must not reuse
 * a bitmap passed to cropCenter, or to compressToLimit or compressToJpeg with recycle set.
 * compressImage returns null for empty, undecodable or still-too-large input.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import com.didi.sdk.logging.LoggerFactory;
import log.LogPrinter;

public final class BitmapUtils {

    public static LogPrinter logger = LoggerFactory.getLogger("m_share_wechat_bitmaputil");

    public static final String LOG_TAG = "m_share_wechat_bitmaputil";

    /**
     * Size limit in bytes for the crop path of compressImage.
     */
    public static final long MAX_SIZE_BYTES = 126000;
    public static final int TARGET_HEIGHT = 240;
    public static final int TARGET_WIDTH = 300;

    //图片压缩比例   长 : 宽
    public static final int ASPECT_WIDTH = 5;
    public static final int ASPECT_HEIGHT = 4;

    /**
     * 比较暴力将任意的不规则图片剪切成 ASPECT_WIDTH : ASPECT_HEIGHT 的长方形，
     * 然后使用质量压缩法, 将大小限制不超过指定大小, 双向思想使其大可能做到越接近于limit
     * <p>
     *
     * @param data 原始图片数据
     * @param modSize 为 true 时直接缩放成 TARGET_WIDTH x TARGET_HEIGHT
     * @return 压缩好的图片data,或者null(错误)
     */
    public static byte[] compressImage(byte[] data, boolean modSize) {
        // The scaled path handles null or empty data itself and returns null for it.
        if (modSize) {
            return compressScaled(data);
        }

        // 获取原始图片的bitmap
        if (data != null && data.length != 0) {
            Bitmap sourceBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (null == sourceBitmap) {
                return null;
            }
            logger.print("source bitmap width = " + sourceBitmap.getWidth() + " ,height = " + sourceBitmap.getHeight() +
                    " ,size = " + data.length / 1024 + "kb");
            // 进行图片剪切，然后图片质量压缩
            Bitmap clipBitmap = cropCenter(sourceBitmap);
            // compressToLimit recycles the cropped bitmap; a null result here means even quality 0
            // exceeded the limit.
            return compressToLimit(clipBitmap, MAX_SIZE_BYTES, true);
        }

        return null;
    }

    public static byte[] compressScaled(byte[] data) {
        if (data != null && data.length != 0) {
            Bitmap sourceBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (null != sourceBitmap) {
                Bitmap scaled = Bitmap.createScaledBitmap(sourceBitmap, TARGET_WIDTH, TARGET_HEIGHT, true);
                // createScaledBitmap can return the same instance when the size already matches,
                // and recycling it then would destroy the bitmap about to be encoded.
                if (scaled != sourceBitmap) {
                    sourceBitmap.recycle();
                }

                return compressToJpeg(scaled, true);
            }
        }
        return null;
    }

    /**
     * Lowers the JPEG quality by 10 per pass and stops at the first output within maxSize. Once
     * quality 0 has been tried, that output is returned even if it is still larger. The bitmap is
     * not recycled.
     */
    public static byte[] compressToMaxSize(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);

        // 每次降低 10 的质量，直到不超过 maxSize 或质量降到 0
        while (out.size() > maxSize && options >= 0) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
            options -= 10;
        }
        return out.toByteArray();
    }

    /**
     * The bytes are copied out before close, and closing a ByteArrayOutputStream has no effect on
     * them.
     */
    public static byte[] compressToJpeg(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /***
     * 任意的Bitmap中央裁减成长方形
     */
    public static Bitmap cropCenter(Bitmap source) {
        // Example: a 1000x600 source gives a 750x600 crop at left 125, top 0.
        int[] computeSize = new int[2];
        computeCropSize(source, computeSize, ASPECT_WIDTH, ASPECT_HEIGHT);
        int left = (int) ((source.getWidth() - computeSize[0]) / 2);
        int top = (int) ((source.getHeight() - computeSize[1]) / 2);

        Bitmap bmp = Bitmap.createBitmap(source, left, top, computeSize[0], computeSize[1]);
        // createBitmap may return the source itself for a full-size crop, which must then stay
        // alive.
        if (source != bmp && !source.isRecycled()) {
            source.recycle();
        }
        return bmp;
    }


    /***
     * 根据图片 长短高宽的比例， 计算需要裁减后的长宽
     * 先比较竖向宽度占比是否合适, 不合适则再按照横向宽度
     */
    public static void computeCropSize(Bitmap bitmap, int[] outSize, int aspectWidth, int aspectHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Keeps the full width if the 5:4 height fits, otherwise keeps the full height and narrows
        // the width. Integer division truncates: 500x500 gives 500x400, and 1000x600 gives
        // 750x600.
        int targetHeight = width * aspectHeight / aspectWidth;
        if (targetHeight > height) {
            width = (int) (height * aspectWidth / aspectHeight);
        } else {
            height = targetHeight;
        }

        outSize[0] = width;
        outSize[1] = height;
    }

    public static boolean isEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /***
     * 图片质量压缩的算法从0－100， 目前设计使用二分法非0-100  (都是位图)， 不使用整除法0-10， 20，30...
     */
    public static byte[] compressToLimit(Bitmap clipBitmap, long limit, boolean recycle) {
        // A null or zero-sized bitmap, or a limit of zero or below, returns null without recycling
        // the bitmap.
        if (isEmpty(clipBitmap) || limit <= 0) {
            return null;
        }

        byte[] resByte = null;
        // Store the bitmap into output stream(no compress)
        ByteArrayOutputStream tempBlock = new ByteArrayOutputStream();
        // Quality 100 is tried first, and its output is returned unchanged if it fits.
        clipBitmap.compress(Bitmap.CompressFormat.JPEG, 100, tempBlock);

        logger.print("clip bitmap width = " + clipBitmap.getWidth() + " ,height = " + clipBitmap.getHeight() +
                " ,size = " + tempBlock.toByteArray().length / 1024 + "kb");

        // Compress image to max allowed size in bytes
        if (tempBlock.size() <= limit) {
            resByte = tempBlock.toByteArray();

            logger.print("图片质量本身满足条件，无需压缩");
        } else {
            tempBlock.reset();
            // The lowest quality setting is tried next; if even that exceeds limit, resByte stays
            // null.
            clipBitmap.compress(Bitmap.CompressFormat.JPEG, 0, tempBlock);

            if (tempBlock.size() == limit) {
                resByte = tempBlock.toByteArray();

                logger.print("图片质量压缩为0刚好满足条件，请尽量修改原图");
            } else if (tempBlock.size() > limit) {
                logger.print("图片尺寸太大，质量压缩为0仍不满足条件，请修改图片！！！");
            } else {
                // 二分查找不超过 limit 的最高质量
                int minQuality = 0;
                int maxQuality = 100;
                int tempQuality = 0;
                int curQuality = 0;

                // Assuming size grows with quality, this finds the highest quality within limit,
                // with curQuality holding the best fitting probe. Example: if 69 fits and 70 does
                // not, the probes are 50, 75, 62, 68, 71, 69, 70, and the loop ends on 70, which
                // is over the limit.
                while (minQuality <= maxQuality) {
                    tempQuality = (minQuality + maxQuality) / 2;
                    tempBlock.reset();
                    clipBitmap.compress(Bitmap.CompressFormat.JPEG, tempQuality, tempBlock);
                    long tempBlockSize = tempBlock.size();
                    if (tempBlockSize == limit) {
                        curQuality = tempQuality;
                        break;
                    } else if (tempBlockSize > limit) {
                        maxQuality = tempQuality - 1;
                    } else {
                        curQuality = tempQuality;
                        minQuality = tempQuality + 1;
                    }
                }

                // The buffer holds the last probe, which may be over the limit, as 70 is in the
                // example, so it is re-encoded at curQuality.
                if (curQuality != tempQuality) {
                    tempBlock.reset();
                    clipBitmap.compress(Bitmap.CompressFormat.JPEG, curQuality, tempBlock);
                }
                resByte = tempBlock.toByteArray();

                logger.print("Quality bitmap width = " + clipBitmap.getWidth() + " ,height = " + clipBitmap.getHeight() +
                        " ,size = " + resByte.length / 1024 + "kb" + " , current quality = " + curQuality);
            }
        }
        // Recycling happens whether or not a result was found.
        if (recycle && !clipBitmap.isRecycled()) {
            clipBitmap.recycle();
        }
        return resByte;
    }
}
