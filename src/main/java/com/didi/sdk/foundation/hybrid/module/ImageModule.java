package com.didi.sdk.foundation.hybrid.module;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import bc.ArgsCallback;

/**
 * Saves a page's image (params "url": http(s) or a base64 data URL) into the gallery; answers
 * {"result": 0} when saved, 1 otherwise.
 */
public class ImageModule extends AbstractHybridModule {

    public ImageModule(HybridableContainer container) {
        super(container);
    }

    public void saveImage(JSONObject params, ArgsCallback callback) {
        int result = 1;
        try {
            byte[] image = readImage(params.optString("url"));
            if (image != null && image.length > 0) {
                ContentResolver resolver = HybridSpiDepsApi.getAppContext().getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        out.write(image);
                    }
                    result = 0;
                }
            }
        } catch (Exception e) {
            HybridSpiDepsApi.logError("ImageModule save failed: " + e);
        }
        ShareModule.answer(callback, result);
    }

    private static byte[] readImage(String url) throws Exception {
        if (url.startsWith("data:")) {
            int comma = url.indexOf(',');
            return comma < 0 ? null : Base64.decode(url.substring(comma + 1), Base64.DEFAULT);
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
