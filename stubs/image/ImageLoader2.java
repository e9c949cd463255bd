// Stand-in for the safety capture SDK's image loader: loads an image url (through
// NetRequestManager.buildUrl) on a worker thread and shows it in the target view.
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.didi.sdk.foundation.net.NetRequestManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ImageLoader2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageLoader2() {
    }

    public static Loader with(Context context) {
        return new Loader();
    }

    public static final class Loader {
        private String url;

        public Loader load(String imageUrl) {
            url = imageUrl;
            return this;
        }

        public void into(ImageView view) {
            if (url == null || view == null) {
                return;
            }
            Request request;
            try {
                request = new Request.Builder().url(NetRequestManager.buildUrl(url)).build();
            } catch (IllegalArgumentException e) {
                return;
            }
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // the view keeps what it shows
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try (Response r = response) {
                        Bitmap bitmap = r.isSuccessful() ? BitmapFactory.decodeStream(r.body().byteStream()) : null;
                        if (bitmap != null) {
                            MAIN.post(() -> view.setImageBitmap(bitmap));
                        }
                    }
                }
            });
        }
    }
}
