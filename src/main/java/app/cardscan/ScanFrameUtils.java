/*
 * Computes a scan frame rectangle centred in a view of the given size, using margin ratios derived
 * from fixed preview and frame dimensions.
 */
package app.cardscan;

import android.graphics.Rect;

public class ScanFrameUtils {
    public static float TOP_RATIO;
    public static float LEFT_RATIO;
    public static final int FRAME_WIDTH = 428;
    public static final int FRAME_HEIGHT = 270;
    public static final int PREVIEW_WIDTH = 640;
    public static final int PREVIEW_HEIGHT = 480;

    public static Rect getFrameRect(int width, int height) {
        // The ratios are worked out lazily once: TOP_RATIO = 370/1280 = 0.2890625 and LEFT_RATIO =
        // 52/960 ≈ 0.0542.
        if (TOP_RATIO == 0 || LEFT_RATIO == 0) {
            TOP_RATIO = (PREVIEW_WIDTH - FRAME_HEIGHT) * 1.0f / (2 * PREVIEW_WIDTH);
            LEFT_RATIO = (PREVIEW_HEIGHT - FRAME_WIDTH) * 1.0f / (2 * PREVIEW_HEIGHT);
        }

        Rect rect = new Rect();
        // For 1080x1920, left = 58 and top = 555, giving the rect (58, 555, 1022, 1365).
        int left = (int) (LEFT_RATIO * width);
        int top = (int) (TOP_RATIO * height);
        rect.left = left;
        rect.top = top;
        rect.right = width - left;
        rect.bottom = height - top;
        return rect;
    }
}
