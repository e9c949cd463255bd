// Stand-in for the safety SDK's resource storage: downloaded SDK resources live under
// files/safety_resource of the app (null before the SDK context is set).
package storage;

import android.content.Context;

import java.io.File;

import appcontext.AppContextHolder;

public final class ResourceStorage {
    private ResourceStorage() {
    }

    public static String getRootPath() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return null;
        }
        return new File(context.getFilesDir(), "safety_resource").getAbsolutePath();
    }
}
