package com.peltelin.driver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.didi.sdk.business.api.ContextProvider;

/**
 * Opens the app's own pages by scheme URI (PageJumpImpl): a VIEW intent kept to this package, taken
 * by the Activity whose intent filter declares that scheme and path.
 */
public final class SchemeRouter {
    private static final SchemeRouter INSTANCE = new SchemeRouter();

    public static SchemeRouter getInstance() {
        return INSTANCE;
    }

    public boolean canRoute(Uri uri) {
        Context context = ContextProvider.getInstance().getAppContext();
        return uri != null && intentFor(context, uri).resolveActivity(context.getPackageManager()) != null;
    }

    public void route(Uri uri) {
        if (canRoute(uri)) {
            Context context = ContextProvider.getInstance().getAppContext();
            context.startActivity(intentFor(context, uri));
        }
    }

    private static Intent intentFor(Context context, Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
