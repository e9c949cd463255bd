// Stand-in for the share SDK's image downloader (image.ImageDownloader): fetches a url into the cache
// folder off the main thread and answers on the main thread.
package image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class ImageDownloader {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface DownloadCallback {
        void onFailure();

        void onSuccess(String url, String file);
    }

    private ImageDownloader() {
    }

    public static void download(Context context, String url, DownloadCallback callback) {
        File dir = context.getCacheDir();
        new Thread(() -> {
            try {
                File file = File.createTempFile("share", ".img", dir);
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                MAIN.post(() -> callback.onSuccess(url, file.getAbsolutePath()));
            } catch (Exception e) {
                MAIN.post(callback::onFailure);
            }
        }, "share-image").start();
    }
}
