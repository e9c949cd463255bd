/*
 * Lets an activity get a photo from the camera or a content picker, decode it down to a pixel
 * budget, and pass the Bitmap to a ResultListener. A menu tap calls checkPermissions, which either
 * asks for the camera permission or starts the camera or album with startActivityForResult. The
 * host must forward onActivityResult and onRequestPermissionsResult here so the request codes
 * reach onAlbumResult, onCameraResult, openCamera or openAlbum. deliverImage decodes the Uri in
 * two passes, hands the Bitmap to the listener, and starts a thread that writes a compressed copy,
 * copies GPS EXIF tags and records its path in filePath. cameraUri and filePath are shared state
 * that decoding and reset delete and clear, and the size limits and quality stay zero until
 * setCompressOptions sets them.
 */
package app.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.tools.CommonUtil;
import com.didi.sdk.keyreport.tools.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import permission.PermissionDialog;

public class ImagePicker {
    public static final String MIME_TYPE_IMAGE = "image/*";

    /**
     * onActivityResult switches on 100 and 101, and onRequestPermissionsResult checks 102 and 103.
     */
    public static final int REQ_ALBUM_ACTIVITY = 100;

    public static final int REQ_CAMERA_ACTIVITY = 101;

    public static final int REQ_CAMERA_PERMISSION = 102;

    public static final int REQ_ALBUM_PERMISSION = 103;

    /**
     * FileProvider Uri given to the camera as its output; deleteCameraFile deletes the file at its
     * path and sets this back to null.
     */
    public Uri cameraUri;

    /**
     * Path of the compressed copy written by copyExifGps on its worker thread; reset deletes that
     * file and clears this.
     */
    public String filePath;

    /**
     * maxWidth times maxHeight is the pixel budget passed to calculateInSampleSize; both stay 0
     * until setCompressOptions accepts values.
     */
    public int maxWidth;

    public int maxHeight;

    /**
     * JPEG quality used by bitmapToBase64, 1 to 100 when set through setCompressOptions.
     */
    public int quality;

    public Activity activity;

    public ResultListener listener;

    public AvatarMenu avatarMenu;

    /**
     * Picks the FileProvider authority and image-file creator in openCamera, and is passed on to
     * AvatarMenu.
     */
    public boolean isSdu = false;

    /**
     * onImageReady gets the decoded Bitmap, or null when decoding failed or reset was called.
     */
    public interface ResultListener {
        int RESULT_CODE_ERROR = 1;

        void onImageReady(Bitmap bitmap);

        void onMenuItemSelected(int position);
    }

    /**
     * A null activity is rejected at once because every action launches from or reads through it;
     * listener may be null, and each callback checks for that.
     */
    public ImagePicker(Activity activity, ResultListener listener, boolean isSdu) {
        if (activity == null) {
            throw new InvalidParameterException("the param should not be null");
        }

        this.isSdu = isSdu;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Tells the listener there is no image, then deletes both the compressed copy and any pending
     * camera file; always returns true.
     */
    public boolean reset() {
        if (listener != null) {
            listener.onImageReady(null);
        }

        // 删除存储的图片资源
        CommonUtil.deleteFile(filePath);
        filePath = null;

        // 如果图片为相机拍照文件
        deleteCameraFile();

        return true;
    }

    /**
     * 将图片按压缩质量转为Base64字符串
     */
    public final String bitmapToBase64(Bitmap bitmap) {
        // A null bitmap gives an empty string; otherwise the bitmap is JPEG-encoded in memory at
        // the quality field and then Base64 encoded.
        String bm = "";
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] bytes = baos.toByteArray();
            bm = encodeBase64(bytes);
        }

        return bm;
    }

    /**
     * Returns an empty string for null or zero-length input and when encoding throws; NO_WRAP
     * keeps the output on one line with no line terminators.
     */
    public String encodeBase64(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return "";
        }

        try {
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // keep silence
        }

        return "";
    }

    /**
     * Delivers only when the pick succeeded, a Uri came back and the resolver reports a MIME type
     * starting with image/; anything else is logged and the listener is not called.
     */
    public void onAlbumResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            if (uri != null) {
                String mineType = CommonUtil.getMimeType(activity, uri);
                if (mineType != null && mineType.startsWith("image/")) {
                    deliverImage(uri);
                } else {
                    LogUtil.w("ReportImage", "No Choosing a image uri:%s", uri);
                }
            }
        }
    }

    /**
     * Rounds the raw sample size up: values up to 8 go to the next power of two, larger ones to
     * the next multiple of 8. Example: a raw size of 3 doubles 1, 2, 4 and returns 4; a raw size
     * of 11 gives (11 + 7) / 8 * 8 = 16.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int minSideLength,
                                      int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;

        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }


    /**
     * On success with a stored cameraUri the photo is delivered; on cancel or a missing Uri the
     * pending camera file is deleted.
     */
    public void onCameraResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (cameraUri != null) {
                deliverImage(cameraUri);
            } else {
                deleteCameraFile();
            }
        } else {
            deleteCameraFile();
        }
    }

    /**
     * Skips null and already-recycled bitmaps, so it may be called on a bitmap that was already
     * released.
     */
    public final void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Gets a raw sample size from the bounds in options, where -1 turns a limit off. lowerBound is
     * the smallest factor that brings width times height under maxNumOfPixels, and upperBound is
     * the largest that keeps both sides at least minSideLength. Example: 4000x3000 with a
     * 1,000,000 pixel budget and no side limit gives lowerBound ceil(sqrt(12)) = 4 and upperBound
     * 128, so it returns 4.
     */
    public final int computeSampleSize(BitmapFactory.Options options,
                                  int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));

        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // With both limits off the factor is 1; with only the pixel budget set it is lowerBound;
        // otherwise it is upperBound.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Returns early for a missing Uri or an unusable bitmap, so no compressed file is written and
     * filePath keeps its value.
     */
    public final void copyExifGps(final Uri uri, final Bitmap bitmap) {
        if (uri == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // Compression and EXIF work run on a new thread, so filePath changes only when that thread
        // ends, and getFilePath returns the previous value until then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String fileNameWithExtension = null;
                String filePath = uri.getPath();
                // A content Uri needs the resolver to find the file name; other schemes use the
                // last path segment after the separator.
                if ("content".equals(uri.getScheme())) {
                    fileNameWithExtension = CommonUtil.getFileName(uri, activity.getContentResolver());
                } else {
                    fileNameWithExtension = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                }

                if (TextUtils.isEmpty(fileNameWithExtension)) {
                    LogUtil.w("ReportImage", "fileNameWithExtension empty!");
                    return;
                }

                String compressFilePath = CommonUtil.compressImage(activity,
                        fileNameWithExtension, bitmap);
                LogUtil.i("ReportImage", "Compress Image, compressFilePath:%s", compressFilePath);
                try {
                    String localPath = CommonUtil.getRealPath(uri, activity.getContentResolver());
                    ExifInterface originExif = new ExifInterface(localPath);
                    String locLatitude = originExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                    String locLongitude = originExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                    //仅当原始图片中存在gps数据时才复制到压缩图片
                    if (locLongitude != null && locLatitude != null) {
                        ExifInterface compExif = new ExifInterface(compressFilePath);
                        compExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, locLongitude);
                        compExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, locLatitude);
                        compExif.saveAttributes();
                    }
                } catch (Exception e) {
                    // 获取gps位置失败可忽略
                }

                // The local filePath hides the field, hence the qualified assignment; it is set
                // even when reading or writing EXIF failed.
                ImagePicker.this.filePath = compressFilePath;
            }
        }).start();
    }

    /**
     * Without the CAMERA permission it only asks for it or shows a toast, and starts nothing.
     */
    public final void openCamera(Activity activity) {
        if (CommonUtil.hasPermission(activity, Manifest.permission.CAMERA)) {
            // The file is created before the authority is known; the gsui branch replaces it with
            // its own file.
            File imageFile = CommonUtil.createImageFile(this.activity);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The gsui host in SDU mode gets its own authority, the one-key-report channel gets
            // the keyreport authority, other non-SDU hosts get the app id plus a fixed suffix, and
            // SDU mode on any other host gets an empty authority.
            String appId;
            // 根据宿主app选择FileProvider的authority
            if (isSdu && s40.AppUtil.getAppId(this.activity.getApplicationContext()).
                    equalsIgnoreCase("com.sdu.didi.gsui")) {
                imageFile = CommonUtil.createSduImageFile(this.activity);
                appId = "com.sdu.didi.gsui" + ".fileprovider";
            } else if (s40.AppUtil.getChannelId(this.activity.getApplicationContext()).equalsIgnoreCase("com.didi.sdk.onekey_report")) {
                appId = "com.didi.sdk.keyreport" + ".fileprovider";
            } else if (!isSdu) {
                appId = s40.AppUtil.getAppId(this.activity.getApplicationContext()) + ".com.didi.sdk" + ".fileprovider";
            } else {
                appId = "";
            }

            // If getUriForFile throws, for example for an authority no provider declares, nothing
            // is launched and cameraUri keeps its prior value.
            try {
                cameraUri = FileProvider.getUriForFile(this.activity.getApplicationContext(), appId, imageFile);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            if (intent.resolveActivity(this.activity.getPackageManager()) != null && cameraUri != null) {
                // EXTRA_OUTPUT makes the camera write the full image to cameraUri, which
                // onCameraResult later decodes.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                this.activity.startActivityForResult(intent, REQ_CAMERA_ACTIVITY);
            } else {
                // No app handles the capture intent, so the new file is removed and cameraUri
                // cleared.
                deleteCameraFile();
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1024);
            } else {
                Toast.makeText(activity, activity.getString(R.string.report_more_address_permission_camera), Toast.LENGTH_LONG).show();
            }
        }


    }

    /**
     * jump 0 means camera, 1 means album, and any other value does nothing. Only the camera path
     * can add a permission, so for the album the array stays null and openAlbum runs at once.
     */
    public final void checkPermissions(int jump) {
        if (activity == null) {
            return;
        }

        boolean hasCameraP = (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED);

        List<String> permissionRequest = new ArrayList<String>();
        if (jump == 0 && !hasCameraP) {
            permissionRequest.add(Manifest.permission.CAMERA);
        }

        String[] permissionArray = null;

        if (permissionRequest.size() > 0) {
            permissionArray = permissionRequest.toArray(new String[permissionRequest.size()]);
        }

        if (permissionArray != null && permissionArray.length > 0) {
            // The camera asks with REQ_CAMERA_PERMISSION, so in onRequestPermissionsResult a grant
            // from this request goes to openCamera.
            ActivityCompat.requestPermissions(activity, permissionArray, jump == 0 ? REQ_CAMERA_PERMISSION : REQ_ALBUM_PERMISSION);
        } else {
            if (jump == 0) {
                this.openCamera(activity);
            } else if (jump == 1) {
                this.openAlbum();
            }

        }
    }

    /**
     * Lets the caller put back a camera Uri so a later onCameraResult can deliver it; returns this
     * for chaining.
     */
    public ImagePicker setCameraUri(Uri uri) {
        cameraUri = uri;
        return this;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The permission dialog is dismissed for every request code, before the results are
        // checked.
        PermissionDialog.INSTANCE.dismiss();
        // An empty grantResults array is ignored; the camera opens only when every entry is
        // granted.
        if (requestCode == REQ_CAMERA_PERMISSION && grantResults.length > 0) {
            List<String> lackedPermission = new ArrayList<String>();
            boolean isPermitted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    lackedPermission.add(permissions[i]);
                    isPermitted = false;
                }
            }

            if (isPermitted) {
                openCamera(this.activity);
            }
        } else if (requestCode == REQ_ALBUM_PERMISSION && grantResults.length > 0) {
            List<String> lackedPermission = new ArrayList<String>();
            boolean isPermitted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    lackedPermission.add(permissions[i]);
                    isPermitted = false;
                }
            }

            if (isPermitted) {
                openAlbum();
            }
        }
    }

    // 传递数据
    public final void deliverImage(Uri uri) {
        // Decoding also deletes the camera file and clears cameraUri in its finally block; the
        // listener then gets the bitmap, or null on failure, while the compressed copy is written
        // in the background.
        Bitmap bitmap = decodeSampledBitmap(uri);
        copyExifGps(uri, bitmap);
        if (listener != null) {
            listener.onImageReady(bitmap);
        }
        Toast.makeText(activity, activity.getString(R.string.report_more_address_permission_sdcard_write), Toast.LENGTH_LONG).show();
    }

    /**
     * Deletes by the Uri's path and then nulls cameraUri, so a second call does nothing.
     */
    public final void deleteCameraFile() {
        if (cameraUri != null) {
            File file = new File(cameraUri.getPath());
            deleteFile(file);
            cameraUri = null;
        }
    }

    public Uri getCameraUri() {
        return cameraUri;
    }

    /**
     * Null-safe; the result of delete is ignored, so a file that could not be deleted is not
     * reported.
     */
    public final void deleteFile(File file) {
        if (file != null) {
            file.delete();
        }
    }

    /**
     * Only openable image content is offered; if no app can handle the intent, nothing starts and
     * no result arrives.
     */
    public final void openAlbum() {
        // 打开图库
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(MIME_TYPE_IMAGE);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQ_ALBUM_ACTIVITY);
        }
    }

    public void showMenu() {
        showAvatarMenu();
    }

    /**
     * Request codes other than 100 and 101 are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_ALBUM_ACTIVITY:
                onAlbumResult(requestCode, resultCode, data);
                break;
            case REQ_CAMERA_ACTIVITY:
                onCameraResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * The first pass with inJustDecodeBounds reads only the dimensions; the second decodes with
     * the chosen inSampleSize so the result stays near the maxWidth times maxHeight budget.
     */
    public final Bitmap decodeSampledBitmap(Uri uri) {
        Bitmap compressBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri),
                    null, options);

            // 如果获取不了宽度， 则尝试从图片文件获取
            int heightRatio;
            if (options.outHeight > 0 && options.outWidth > 0) {
                // -1 turns off the minimum-side limit, so only the pixel budget decides the
                // factor.
                heightRatio = calculateInSampleSize(options, -1, maxHeight * maxWidth);
                options.inSampleSize = heightRatio;
            } else if (uri != null) {
                String filePath = uri.getPath();
                if ("content".equals(uri.getScheme())) {
                    filePath = CommonUtil.getRealPath(uri, activity.getContentResolver());
                }

                if (TextUtils.isEmpty(filePath)) {
                    LogUtil.w("ReportImage", "resizeImageIfNecessary null bitmap.");
                    return null;
                }

                // 按文件大小每200K计算采样率
                long length = new File(filePath).length() / (1024 * 200);
                // Example: a 650 KB file gives 665600 / 204800 = 3; files under 200 KB give 0,
                // which BitmapFactory treats the same as 1.
                heightRatio = (int) length;
                options.inSampleSize = heightRatio;
            }

            // Cleared so the second decodeStream returns pixels instead of only bounds.
            options.inJustDecodeBounds = false;
            compressBitmap = BitmapFactory.decodeStream(activity.getContentResolver()
                    .openInputStream(uri), null, options);
        } catch (Exception e) {
            // Any failure, including a Uri that cannot be opened, returns null.
            recycleBitmap(compressBitmap);
            LogUtil.e("ReportImage", e, "resizeImageIfNecessary.");
            compressBitmap = null;
        } finally {
            // Runs on success and failure alike, so after any decode the camera file is deleted
            // and cameraUri is null.
            deleteCameraFile();
        }

        return compressBitmap;
    }

    /**
     * All three values are stored only when both sizes are positive and quality is 1 to 100;
     * otherwise all keep their previous values.
     */
    public ImagePicker setCompressOptions(int maxWidth, int maxHeight, int quality) {
        if (maxWidth > 0 && maxHeight > 0 && quality > 0 && quality <= 100) {
            this.maxHeight = maxHeight;
            this.maxWidth = maxWidth;
            this.quality = quality;
        }
        return this;
    }

    /**
     * The menu is built once and reused; position 0 leads to the camera path, 1 to the album path,
     * and other positions are ignored.
     */
    public final void showAvatarMenu() {
        if (avatarMenu == null) {
            avatarMenu = new AvatarMenu(activity,
                    activity.findViewById(android.R.id.content),
                    activity.getResources().getStringArray(R.array.avatar_menu), isSdu);
            avatarMenu.setMenuItemListener(new AvatarMenu.MenuItemListener() {
                @Override
                public void onMenuItemSelected(int position) {
                    if (position == 0) {
                        checkPermissions(0);
                    } else if (position == 1) {
                        checkPermissions(1);
                    }
                }
            });
        }
        avatarMenu.show();
    }
}
