// Stands in for the watermark SDK's entry (watermarksdk.WatermarkSdk): init keeps the app's config
// provider until release, follows the top activity, watches for screenshots and fetches the watermark
// (WatermarkApi, on the host of the provider's API url, or server.base); its short code then shows,
// faint, over each resumed page until release.
package watermarksdk;

import android.app.Activity;
import android.app.Application;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.didiglobal.watermark.lifecycle.ScreenShotObserver;
import com.didiglobal.watermark.lifecycle.TopActivityLifecycleManager;
import com.didiglobal.watermark.model.WatermarkRequest;
import com.didiglobal.watermark.model.WatermarkResponse;
import com.didiglobal.watermark.net.WatermarkApi;
import com.didiglobal.watermark.view.WatermarkViewManager;

import app.common2.ActivityLifecycleManager;
import okhttp3.HttpUrl;
import provider.ProviderHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import watermarkprovider.WatermarkConfigProvider;

public final class WatermarkSdk {

    private static volatile WatermarkConfigProvider provider;

    private WatermarkSdk() {
    }

    public static void init(WatermarkConfigProvider configProvider) {
        provider = configProvider;
        Application app = configProvider == null ? null : configProvider.getApplication();
        if (app != null) {
            TopActivityLifecycleManager.register(app);
            app.unregisterActivityLifecycleCallbacks(SHOWER);
            app.registerActivityLifecycleCallbacks(SHOWER);
            app.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, new ScreenShotObserver());
            fetch(configProvider, app);
        }
    }

    private static void fetch(WatermarkConfigProvider configProvider, Application app) {
        String apiUrl = NetRequestManager.resolveToHttpsUrl(configProvider.getApiUrl());
        WatermarkApi api = new Retrofit.Builder()
                .baseUrl(HttpUrl.get(apiUrl).resolve("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WatermarkApi.class);
        Activity top = TopActivityLifecycleManager.getTopActivity();
        ProviderHolder.PageTracker tracker = ProviderHolder.getPageTracker();
        String pageId = top == null || tracker == null ? "" : tracker.getPageId(top);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        api.fetchWatermarkData(new WatermarkRequest(pageId, metrics.widthPixels, metrics.heightPixels))
                .enqueue(new Callback<WatermarkResponse>() {
                    @Override
                    public void onResponse(Call<WatermarkResponse> call, Response<WatermarkResponse> response) {
                        WatermarkResponse body = response.body();
                        if (provider != configProvider || body == null || body.getErrno() != 0) {
                            return;
                        }
                        WatermarkViewManager.latestResponse = body;
                        Activity activity = TopActivityLifecycleManager.getTopActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> show(activity));
                        }
                    }

                    @Override
                    public void onFailure(Call<WatermarkResponse> call, Throwable t) {
                        // no watermark: screenshots stay untracked
                    }
                });
    }

    /** Lays the watermark (the short code) over the page, once per page. */
    private static void show(Activity activity) {
        WatermarkResponse response = WatermarkViewManager.latestResponse;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (provider == null || response == null || content == null || content.findViewWithTag(TAG) != null) {
            return;
        }
        TextView mark = new TextView(activity);
        mark.setTag(TAG);
        mark.setText(response.getData() == null ? null : response.getData().getShortCode());
        mark.setGravity(Gravity.CENTER);
        mark.setAlpha(0.08f);
        content.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WatermarkViewManager.isShowing = true;
    }

    private static final String TAG = "watermark";

    private static final Application.ActivityLifecycleCallbacks SHOWER = new ActivityLifecycleManager.EmptyActivityCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            show(activity);
        }
    };

    public static void release() {
        provider = null;
        WatermarkViewManager.isShowing = false;
        WatermarkViewManager.latestResponse = null;
    }

    public static WatermarkConfigProvider getProvider() {
        return provider;
    }
}
