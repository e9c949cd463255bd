/*
 * Picks a camera preview size and rotation for a scan screen, places a square framing rectangle on
 * the screen, and cuts that region out of preview frames as ZXing luminance sources. The
 * constructor records the display size and rotation once. updateCameraRotation must then run with
 * an opened controller, because it fills bestPreviewSize and cameraRotation, which
 * getFramingRectInPreview and buildLuminanceSource read. Both framing rectangles are computed on
 * first use and cached. Frame crops go through buildLuminanceSource, which maps the preview-space
 * rectangle into raw frame coordinates and hands it to one of three synchronized crop methods that
 * share luminanceBuffer.
 */
package app.camera.scan;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.didi.sdk.foundation.qrscan.R;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.peltelin.driver.util.SystemServiceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public final class ScanPreviewHelper {
    // Pixel count bounds for predefined preview sizes.
    public static final int MIN_PREVIEW_PIXELS = 470 * 320;
    /**
     * Both bounds are inclusive in findClosestSize and chooseSizeFromString: 470*320 = 150400 and
     * 1920*1080 = 2073600 pixels, so 640x480 (307200) passes while 320x240 (76800) and 1920x1088
     * (2088960) are skipped.
     */
    public static final int MAX_PREVIEW_PIXELS = 1920 * 1080; // max size: 1080P

    /**
     * Lower limit, in pixels, for the side of the square built by getFramingRect.
     */
    public static final int MIN_FRAMING_SIZE = 240;
    /**
     * selectBestSize looks for an exact size match only when the shorter side of its target is at
     * most this value.
     */
    public static final int MAX_SMALL_DIMENSION = 800;

    public static final String LOG_TAG = "hundredtwelveceqkykksf";
    public static final int INITIAL_LIST_CAPACITY = 30;
    public static final int ROTATION_270 = 270;
    public static final int ROTATION_180 = 180;
    public static final int ROTATION_90 = 90;
    /**
     * Splits comma-separated "WxH" lists such as "640x480,1280x720" into single entries.
     */
    public static final Pattern SIZE_SPLITTER = Pattern.compile(",");
    public static final int ROTATION_360 = 360;
    /**
     * Read once in the constructor in the display's current orientation, so a portrait screen has
     * width < height; later rotations do not update it.
     */
    public final CameraController.CameraSize screenSize;
    public int previewRotation;
    /**
     * Always equal to previewRotation after updateCameraRotation; getLuminanceSource passes it to
     * buildLuminanceSource to choose the crop path.
     */
    public int cameraRotation;

    /**
     * Null until updateCameraRotation runs; the framing and luminance code reads it through
     * getPreviewSize.
     */
    public CameraController.CameraSize bestPreviewSize;
    /**
     * Shared output array of the three rotated crop methods. It starts empty, so the first crop
     * allocates it, and it is replaced only when the crop area changes. The array handed to one
     * result is the same one the next equal-size crop overwrites.
     */
    public byte[] luminanceBuffer = new byte[0];

    public final Context context;
    /**
     * Holds a Surface.ROTATION_* value, not degrees; updateCameraRotation converts it.
     */
    public int displayRotation;
    /**
     * Screen-space square, built on the first getFramingRect call and reused afterwards.
     */
    public Rect framingRect;
    /**
     * Preview-space version of framingRect, built on the first getFramingRectInPreview call and
     * reused afterwards.
     */
    public Rect framingRectInPreview;

    public ScanPreviewHelper(Context context) {
        this.context = context;
        Display display = ((WindowManager) SystemServiceUtil.getSystemService(context, Context
                .WINDOW_SERVICE)).getDefaultDisplay();
        screenSize = new CameraController.CameraSize(display.getWidth(), display.getHeight());
        displayRotation = display.getRotation();
    }

    /**
     * Returns the in-bounds listed size with the smallest |dw| + |dh| distance to defaultSize;
     * ties keep the earlier entry. For target 1920x1080 and "1280x720,1920x1088,640x480":
     * 1920x1088 exceeds the pixel maximum, 1280x720 scores 640+360 = 1000 and 640x480 scores 1880,
     * so 1280x720 is returned.
     */
    public static CameraController.CameraSize findClosestSize(CharSequence resolutionSequence,
                                                              CameraController.CameraSize defaultSize) {
        String[] dimensions = SIZE_SPLITTER.split(resolutionSequence);
        int closestWidth = 0;
        int closestHeight = 0;
        int smallestDiff = Integer.MAX_VALUE;
        for (String dimensionString : dimensions) {
            String trimmedDimensionString = dimensionString.trim();
            int dimPosition = trimmedDimensionString.indexOf('x');
            // An entry with no 'x' separator is ignored.
            if (dimPosition < 0) {
                continue;
            }
            try {
                int width = Integer.parseInt(trimmedDimensionString.substring(0, dimPosition));
                int height = Integer.parseInt(trimmedDimensionString.substring(dimPosition + 1));
                int numPixels = width * height;
                if (numPixels < MIN_PREVIEW_PIXELS || numPixels > MAX_PREVIEW_PIXELS) {
                    continue;
                }
                int dim = Math.abs(width - defaultSize.width) + Math.abs(height - defaultSize.height);
                // A distance of 0 is an exact match and ends the scan at once.
                if (dim == 0) {
                    closestHeight = height;
                    closestWidth = width;
                    break;
                }
                if (dim < smallestDiff) {
                    smallestDiff = dim;
                    closestWidth = width;
                    closestHeight = height;
                }
            } catch (NumberFormatException nfe) {
                continue;
            }
        }
        // Null when no entry survives parsing and the pixel bounds, including for an empty input
        // string.
        if (closestWidth > 0 && closestHeight > 0) {
            return new CameraController.CameraSize(closestWidth, closestHeight);
        }
        return null;
    }

    /**
     * Relies on cameraRotation as set by the last updateCameraRotation call.
     */
    public LuminanceSource getLuminanceSource(byte[] rotatedData) {
        return buildLuminanceSource(rotatedData, cameraRotation);
    }

    /**
     * Reads the raw "preview-size-values" parameter, or "preview-size-value" if that is absent,
     * and matches defaultSize against it with findClosestSize. If nothing matches, defaultSize is
     * rounded down to multiples of 8 on both sides, e.g. 2340x1080 becomes 2336x1080.
     */
    public final CameraController.CameraSize getBestPreviewSize(Camera.Parameters parameters,
                                                                CameraController.CameraSize defaultSize) {
        CameraController.CameraSize result = null;
        String sizeString = parameters.get("preview-size-values");
        if (sizeString == null) {
            sizeString = parameters.get("preview-size-value");
        }
        if (sizeString != null) {
            result = findClosestSize(sizeString, defaultSize);
        }
        if (result == null) {
            result = new CameraController.CameraSize((defaultSize.width >> 3) << 3, (defaultSize.height >> 3) << 3);
        }
        return result;
    }

    /**
     * Copies the crop rotated 90° clockwise. Each source column, read from the bottom row up,
     * becomes one output row, so the result is cropHeight wide and cropWidth tall. rawBytes is
     * read as a luminance plane with row stride imageWidth, and the crop must lie inside it.
     */
    public final synchronized PlanarYUVLuminanceSource cropRotated90(byte[] rawBytes, int imageWidth, Rect crop) {
        int cropWidth = crop.width();
        int cropHeight = crop.height();
        int sourceLength = cropWidth * cropHeight;
        if (this.luminanceBuffer.length != sourceLength) {
            this.luminanceBuffer = new byte[sourceLength];
        }
        byte[] buffer = this.luminanceBuffer;
        int nextTarget = 0;
        for (int x = 0; x < cropWidth; x++) {
            // Starts at the crop's bottom row in column left + x; subtracting imageWidth then
            // walks up that column.
            int currentSource = (crop.bottom - 1) * imageWidth + crop.left + x;
            for (int sourceRow = cropHeight - 1; sourceRow >= 0; sourceRow--) {
                buffer[nextTarget++] = rawBytes[currentSource];
                currentSource -= imageWidth;
            }
        }
        return new PlanarYUVLuminanceSource(buffer, cropHeight, cropWidth, 0, 0, cropHeight, cropWidth, false);
    }

    /**
     * The square side comes from the _290_dp dimension, floored at MIN_FRAMING_SIZE; it is centred
     * horizontally and placed at the _80_dp offset from the top. With a 1080 px wide screen and an
     * 870 px side, the left edge is (1080 - 870) / 2 = 105, giving right edge 975.
     */
    public Rect getFramingRect() {
        CameraController.CameraSize screenResolution = getScreenSize();
        if (framingRect == null) {
            if (screenResolution == null) {
                return null;
            }
            int width = context.getResources().getDimensionPixelSize(R.dimen._290_dp);
            if (width < MIN_FRAMING_SIZE) {
                width = MIN_FRAMING_SIZE;
            }
            int leftOffset = (screenResolution.width - width) / 2;
            int topOffset = context.getResources().getDimensionPixelOffset(R.dimen._80_dp);
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + width);
        }
        return framingRect;
    }

    /**
     * Parses the list like findClosestSize but keeps every in-bounds size and lets selectBestSize
     * choose among them; returns null when none qualify.
     */
    public CameraController.CameraSize chooseSizeFromString(CharSequence resolutionSequence,
                                                            CameraController.CameraSize defaultSize) {
        List<CameraController.CameraSize> rawSupportedSizes = new ArrayList<>(INITIAL_LIST_CAPACITY);
        String[] dimensions = SIZE_SPLITTER.split(resolutionSequence);
        for (String dimensionString : dimensions) {
            String trimmedDimensionString = dimensionString.trim();
            int dimPosition = trimmedDimensionString.indexOf('x');
            if (dimPosition < 0) {
                continue;
            }
            int width;
            int height;
            try {
                width = Integer.parseInt(trimmedDimensionString.substring(0, dimPosition));
                height = Integer.parseInt(trimmedDimensionString.substring(dimPosition + 1));
                int numPixels = width * height;
                if (numPixels < MIN_PREVIEW_PIXELS || numPixels > MAX_PREVIEW_PIXELS) {
                    continue;
                }
            } catch (NumberFormatException nfe) {
                continue;
            }
            rawSupportedSizes.add(new CameraController.CameraSize(width, height));
        }
        return selectBestSize(defaultSize.width, defaultSize.height, rawSupportedSizes);
    }

    // Small screens take an exact match first; otherwise the size whose aspect ratio is closest wins.
    public CameraController.CameraSize selectBestSize(int width, int height,
                                                      List<CameraController.CameraSize> sizes) {
        // Normalises the target to landscape order, so 1080x2340 becomes targetDim 2340 and
        // smallerDim 1080, matching how sizes are listed.
        int targetDim = width;
        int smallerDim = height;
        if (height > width) {
            targetDim = height;
            smallerDim = width;
        }
        CameraController.CameraSize bestSize = null;
        if (sizes == null || sizes.size() == 0) {
            return bestSize;
        }
        // The exact match must be in landscape order, so width equals the longer target side.
        if (Math.min(width, height) <= MAX_SMALL_DIMENSION) {
            for (CameraController.CameraSize size : sizes) {
                if (size.width == targetDim && size.height == smallerDim) {
                    return size;
                }
            }
        }
        // Sorts the caller's list in place. A size counts as larger only when it is at least as
        // big in both width and height; for pairs where neither holds, such as 1280x720 against
        // 1024x768, the comparator returns -1 in both directions.
        Collections.sort(sizes, new Comparator<CameraController.CameraSize>() {
            @Override
            public int compare(CameraController.CameraSize left, CameraController.CameraSize right) {
                if (left.height == right.height && left.width == right.width) {
                    return 0;
                }
                if (left.height >= right.height && left.width >= right.width) {
                    return 1;
                }
                return -1;
            }
        });
        int sizeCount = sizes.size();
        float shortestDiff = Float.MAX_VALUE;
        // Target aspect ratio, e.g. 1920/1080 ≈ 1.778.
        float aspect = (float) targetDim / smallerDim;
        // Scans from the end of the sorted list and stops at the first size whose ratio is within
        // 0.1 of the target. For target 1.778 and a list ending in 1600x1200 (diff 0.444) then
        // 1280x720 (diff 0), the scan keeps 1600x1200 first and then breaks on 1280x720. When no
        // size comes that close, the smallest difference wins.
        for (int i = sizeCount - 1; i >= 0; i--) {
            CameraController.CameraSize size = sizes.get(i);
            float diff = Math.abs(aspect - (float) size.width / size.height);
            if (diff < shortestDiff) {
                shortestDiff = diff;
                bestSize = size;
            }
            if (diff <= 0.1f) {
                break;
            }
        }
        return bestSize;
    }

    /**
     * Copies the crop rotated 180° by reading its rows bottom to top and each row right to left;
     * the output keeps the crop's width and height.
     */
    public final synchronized PlanarYUVLuminanceSource cropRotated180(byte[] rawBytes, int imageWidth, Rect crop) {
        int cropWidth = crop.width();
        int cropHeight = crop.height();
        int sourceLength = cropWidth * cropHeight;
        if (this.luminanceBuffer.length != sourceLength) {
            this.luminanceBuffer = new byte[sourceLength];
        }
        byte[] buffer = this.luminanceBuffer;
        int nextTarget = 0;
        for (int y = cropHeight - 1; y >= 0; y--) {
            // Index of the rightmost crop pixel in source row top + y.
            int currentSource = (crop.top + y) * imageWidth + crop.left + cropWidth - 1;
            for (int xRow = cropWidth - 1; xRow >= 0; xRow--) {
                buffer[nextTarget++] = rawBytes[currentSource--];
            }
        }
        return new PlanarYUVLuminanceSource(buffer, cropWidth, cropHeight, 0, 0, cropWidth, cropHeight, false);
    }

    public CameraController.CameraSize getPreviewSize() {
        return bestPreviewSize;
    }

    /**
     * Returns null while the preview size is unknown. Rotations 0 and 180 keep the frame's axes;
     * for 90 and 270 the preview-space rectangle is transposed into raw frame coordinates before
     * the crop turns it back. Rotation must be 0, 90, 180 or 270, otherwise the method throws.
     */
    public synchronized LuminanceSource buildLuminanceSource(byte[] rawBytes,
                                                             int rotation) {
        Rect previewFrameRect = getFramingRectInPreview();
        CameraController.CameraSize previewSize = getPreviewSize();
        CameraController.CameraSize screenResolution = getScreenSize();

        if (previewFrameRect == null || previewSize == null || screenResolution == null) {
            return null;
        }
        boolean screenPortrait = screenResolution.width < screenResolution.height;
        boolean previewPortrait = previewSize.width < previewSize.height;
        int imageWidth = previewSize.width;
        int imageHeight = previewSize.height;
        boolean sameOrientation = rotation % ROTATION_180 == 0;
        boolean orientationMatches = sameOrientation == (screenPortrait == previewPortrait);
        // Image width and height are swapped only when the rotation parity and the screen/preview
        // orientation relationship disagree. A portrait screen with a 1920x1080 preview at
        // rotation 90 keeps imageWidth 1920 and imageHeight 1080.
        if (!orientationMatches) {
            imageWidth = previewSize.height;
            imageHeight = previewSize.width;
        }
        if (!sameOrientation) {
            // Continuing that example, the preview rectangle (105, 180, 975, 894) becomes (180,
            // 1080 - 975, 894, 1080 - 105) = (180, 105, 894, 975) in the 1920-wide raw frame.
            previewFrameRect = new Rect(
                    previewFrameRect.top,
                    imageHeight - previewFrameRect.right,
                    previewFrameRect.bottom,
                    imageHeight - previewFrameRect.left);
        }
        switch (rotation) {
            case 0:
                // With no rotation, ZXing crops directly from rawBytes, so no copy into
                // luminanceBuffer is made.
                return new PlanarYUVLuminanceSource(
                        rawBytes,
                        imageWidth,
                        imageHeight,
                        previewFrameRect.left,
                        previewFrameRect.top,
                        previewFrameRect.width(),
                        previewFrameRect.height(),
                        false);
            case 90:
                return cropRotated90(rawBytes, imageWidth, previewFrameRect);
            case 180:
                return cropRotated180(rawBytes, imageWidth, previewFrameRect);
            case 270:
                return cropRotated270(rawBytes, imageWidth, previewFrameRect);
            default:
                throw new IllegalArgumentException("Bad rotation: " + rotation);
        }
    }

    /**
     * Copies the crop rotated 90° counter-clockwise. Source columns are taken right to left and
     * each is read from the top row down, so the result is cropHeight wide and cropWidth tall.
     */
    public final synchronized PlanarYUVLuminanceSource cropRotated270(byte[] rawBytes, int imageWidth, Rect crop) {
        int cropWidth = crop.width();
        int cropHeight = crop.height();
        int sourceLength = cropWidth * cropHeight;
        if (this.luminanceBuffer.length != sourceLength) {
            this.luminanceBuffer = new byte[sourceLength];
        }
        byte[] buffer = this.luminanceBuffer;
        int nextTarget = 0;
        for (int x = cropWidth - 1; x >= 0; x--) {
            int currentSource = crop.left + x + crop.top * imageWidth;
            for (int sourceRow = 0; sourceRow < cropHeight; sourceRow++) {
                buffer[nextTarget++] = rawBytes[currentSource];
                currentSource += imageWidth;
            }
        }
        return new PlanarYUVLuminanceSource(buffer, cropHeight, cropWidth, 0, 0, cropHeight, cropWidth, false);
    }

    /**
     * Scales x by preview height / screen width and y by preview width / screen height, treating
     * the landscape preview as shown on a portrait screen. updateCameraRotation must already have
     * set the preview size. Integer division truncates: a 1080x2340 screen, the square (105, 220,
     * 975, 1090) and a 1920x1080 preview give (105, 180, 975, 894), since 1090 * 1920 / 2340 =
     * 894.
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frameRect = new Rect(getFramingRect());
            CameraController.CameraSize previewSize = getPreviewSize();
            CameraController.CameraSize screenSize = getScreenSize();
            frameRect.left = frameRect.left * previewSize.height / screenSize.width;
            frameRect.right = frameRect.right * previewSize.height / screenSize.width;
            frameRect.top = frameRect.top * previewSize.width / screenSize.height;
            frameRect.bottom = frameRect.bottom * previewSize.width / screenSize.height;
            framingRectInPreview = frameRect;
        }
        return framingRectInPreview;
    }

    /**
     * @return {@link CameraController.CameraSize} object representing the screen size in pixels.
     */
    public CameraController.CameraSize getScreenSize() {
        return screenSize;
    }

    /**
     * The controller's camera must be open, because its parameters are read directly. The screen
     * size is passed in landscape order to getBestPreviewSize, and the display rotation is then
     * converted to degrees.
     */
    public void updateCameraRotation(CameraController cameraController) {
        Camera.Parameters parameters = cameraController.getCamera().getParameters();
        CameraController.CameraSize screenResolution = getScreenSize();
        // Preview sizes are matched in landscape orientation, so a portrait screen size is swapped.
        if (screenResolution.width < screenResolution.height) {
            bestPreviewSize = getBestPreviewSize(parameters, new CameraController.CameraSize(screenResolution.height,
                    screenResolution.width));
        } else {
            bestPreviewSize = getBestPreviewSize(parameters, screenResolution);
        }

        int degree = 0;
        switch (displayRotation) {
            case Surface.ROTATION_0:
                break;
            case Surface.ROTATION_90:
                degree = ROTATION_90;
                break;
            case Surface.ROTATION_180:
                degree = ROTATION_180;
                break;
            case Surface.ROTATION_270:
                degree = ROTATION_270;
                break;
            default:
                // Other values are accepted only when they are multiples of 90 and are normalised
                // into 0–359, e.g. -90 becomes 270.
                if (displayRotation % ROTATION_90 != 0) {
                    throw new IllegalArgumentException("Bad rotation: " + displayRotation);
                }
                degree = (displayRotation + 360) % ROTATION_360;
                break;
        }
        // Adding 360 keeps the sum non-negative before the modulo. A sensor orientation of 90
        // gives 90 with ROTATION_0 and (90 + 360 - 90) % 360 = 0 with ROTATION_90.
        previewRotation = (cameraController.getCameraOrientation() + ROTATION_360 - degree) % ROTATION_360;
        cameraRotation = previewRotation;
    }
}
