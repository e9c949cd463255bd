// Stand-in for the key-report SDK's file and media helpers (com.didi.sdk.keyreport.tools.CommonUtil).
// Picture files live in <cacheDir>/report_images (shared through the app's FileProvider).
package com.didi.sdk.keyreport.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CommonUtil {
    private static final String IMAGE_DIR = "report_images";

    private CommonUtil() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    public static File createImageFile(Context context) {
        return newImageFile(context, "IMG_");
    }

    public static File createSduImageFile(Context context) {
        return newImageFile(context, "SDU_IMG_");
    }

    private static File newImageFile(Context context, String prefix) {
        File dir = new File(context.getCacheDir(), IMAGE_DIR);
        dir.mkdirs();
        File file = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            // the camera app creates it then
        }
        return file;
    }

    public static String getMimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
    }

    public static String getFileName(Uri uri, ContentResolver resolver) {
        return queryColumn(uri, resolver, OpenableColumns.DISPLAY_NAME);
    }

    public static String getRealPath(Uri uri, ContentResolver resolver) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return queryColumn(uri, resolver, MediaStore.MediaColumns.DATA);
        }
        return uri.getPath();
    }

    private static String queryColumn(Uri uri, ContentResolver resolver, String column) {
        try (Cursor cursor = resolver.query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** Writes the bitmap as JPEG (quality 80) into the image folder; the file's path, or null. */
    public static String compressImage(Context context, String fileName, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), IMAGE_DIR);
        dir.mkdirs();
        File out = new File(dir, "compress_" + fileName);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
    /**
     * Writes the PCM chunks of the queue into a WAV file (44-byte RIFF header); returns the
     * audio's duration in milliseconds.
     */
    public static long writeWavFile(java.util.concurrent.BlockingQueue<byte[]> queue, String path,
                                    int sampleRate, int bitsPerSample, int channels) throws IOException {
        java.io.ByteArrayOutputStream pcm = new java.io.ByteArrayOutputStream();
        for (byte[] chunk : queue) {
            pcm.write(chunk);
        }
        byte[] data = pcm.toByteArray();
        int byteRate = sampleRate * channels * bitsPerSample / 8;
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(byteRate).putShort((short) (channels * bitsPerSample / 8))
                .putShort((short) bitsPerSample).put("data".getBytes()).putInt(data.length);
        try (FileOutputStream fos = new FileOutputStream(path)) {
            fos.write(header.array());
            fos.write(data);
        }
        return byteRate == 0 ? 0 : data.length * 1000L / byteRate;
    }
}
