package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.didi.sdk.foundation.hybrid.view.HybridActivity;

import java.util.Map;
import java.util.WeakHashMap;

import spi.ServiceFinder;

/**
 * Opens pages by URL and remembers page names. App-scheme URLs go to the registered
 * {@link PageJumpService} router; web URLs open in the app's web page, HybridActivity (title and
 * options as extras).
 */
public final class PageNameProvider {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_FLAG = "flag";
    public static final String EXTRA_TARGET_INTENT = "target_intent";

    private static final PageNameProvider INSTANCE = new PageNameProvider();

    private final Map<Object, String> pageNames = new WeakHashMap<>();

    private PageNameProvider() {
    }

    public static PageNameProvider getInstance() {
        return INSTANCE;
    }

    private void start(Context context, String url, String title, Intent extras) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        if (!web) {
            PageJumpService router = ServiceFinder.find(PageJumpService.class).get();
            if (router != null && router.canRoute(uri)) {
                router.routeScheme(uri);
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (web) {
            intent.setClass(context, HybridActivity.class).putExtra("url", url);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (title != null) {
            intent.putExtra(EXTRA_TITLE, title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.getInstance().error("PageNameProvider", "no page for " + url, e);
        }
    }

    public void openWebPage(Context context, String url, String title) {
        start(context, url, title, null);
    }

    public void openUrl(Context context, String url) {
        start(context, url, null, null);
    }

    public void openUrl(Context context, String url, WebParams.Options options) {
        if (options == null || url == null) {
            start(context, url, null, null);
            return;
        }
        StringBuilder sb = new StringBuilder(url);
        for (String kv : options.params) {
            sb.append(sb.indexOf("?") >= 0 ? '&' : '?').append(kv);
        }
        Intent extras = new Intent();
        extras.putExtra(EXTRA_MODE, options.mode);
        extras.putExtra(EXTRA_FLAG, options.flag);
        start(context, sb.toString(), null, extras);
    }

    public void openUrl(Context context, String url, WebPage.Config config) {
        Intent extras = null;
        if (config != null && config.targetIntent != null) {
            extras = new Intent();
            extras.putExtra(EXTRA_TARGET_INTENT, config.targetIntent);
        }
        start(context, url, config == null ? null : config.title, extras);
    }

    public void openPage(Context context, String url) {
        openUrl(context, url);
    }

    public void open(Context context, String url) {
        openUrl(context, url);
    }

    public void navigate(Context context, String url) {
        openUrl(context, url);
    }

    /** Opens the page that explains why an action was interrupted. */
    public void openInterruptUrl(Activity activity, String url) {
        openUrl(activity, url);
    }

    /** Records url as the name of the page shown in context. */
    public void setPageName(Context context, String url) {
        if (context != null) {
            synchronized (pageNames) {
                pageNames.put(context, url);
            }
        }
    }

    public String getActivityPageName(Activity activity) {
        if (activity == null) {
            return null;
        }
        synchronized (pageNames) {
            return pageNames.get(activity);
        }
    }

    /** The name recorded for the fragment's activity, or null. */
    public String getFragmentPageName(Fragment fragment) {
        return fragment == null ? null : getActivityPageName(fragment.getActivity());
    }

    public String getPageName(Fragment fragment) {
        return getFragmentPageName(fragment);
    }
}
