/*
 * Locates service implementations through ServiceFinder and hands them out from one process-wide
 * instance. VersionProvider and ResDownloadProvider are looked up once in the constructor, while
 * Callback2, AssistantFactory and PermissionHandler are looked up on first request and then
 * cached. For every lookup, when several implementations are found, the last one iterated is kept.
 */
package bridge;

import android.content.Context;

import androidx.annotation.RestrictTo;

import app.assistant2.DownloadListener;
import u5.LogManager;
import spi.ServiceFinder;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SpiLoader {
    public static final String TAG = "SpiLoader";

    public Callback2 callback;
    public VersionProvider versionProvider;
    public AssistantFactory assistantFactory;
    public PermissionHandler permissionHandler;
    public ResDownloadProvider resDownloadProvider;

    public SpiLoader() {
        Iterable<VersionProvider> vp = ServiceFinder.find(VersionProvider.class);
        for (VersionProvider provider : vp) {
            versionProvider = provider;
        }

        Iterable<ResDownloadProvider> pvd = ServiceFinder.find(ResDownloadProvider.class);
        for (ResDownloadProvider p : pvd) {
            resDownloadProvider = p;
        }

        // The default keeps resDownloadProvider non-null: its isDownloaded logs an error and
        // returns true, so callers treat resources as present, and its downloadRes only logs and
        // never calls the listener.
        if (resDownloadProvider == null) {
            resDownloadProvider = new ResDownloadProvider() {
                @Override
                public boolean isDownloaded(Context context) {
                    LogManager.getInstance().error(TAG, "isDownLoad error mWakeupResDownloadProvider is deafult");
                    return true;
                }

                @Override
                public void downloadRes(Context context, DownloadListener listener) {
                    LogManager.getInstance().error(TAG, "downloadRes error mWakeupResDownloadProvider is deafult");
                }
            };
        }
    }

    public static final class Holder {
        /**
         * Built once, when the JVM initializes Holder on first access.
         */
        public static SpiLoader instance = new SpiLoader();

        public static SpiLoader getInstance() {
            return instance;
        }
    }

    public static SpiLoader getInstance() {
        return Holder.getInstance();
    }

    public Callback2 getCallback() {
        // The lookup runs again on every call while nothing has been found, since callback stays
        // null.
        if (callback == null) {
            Iterable<Callback2> iterable = ServiceFinder.find(Callback2.class);
            for (Callback2 callback2 : iterable) {
                callback = callback2;
            }
        }
        return callback;
    }

    public int getVersion() {
        if (versionProvider != null) {
            return versionProvider.getVersion();
        }
        // -1 is returned when no VersionProvider was found at construction.
        return -1;
    }

    public AssistantFactory getAssistantFactory() {
        // Same caching as getCallback: the lookup repeats until an implementation is found.
        if (assistantFactory == null) {
            Iterable<AssistantFactory> iterable = ServiceFinder.find(AssistantFactory.class);
            for (AssistantFactory it : iterable) {
                assistantFactory = it;
            }
        }
        return assistantFactory;
    }


    /**
     * Not null, because the constructor installs a default when none is found.
     */
    public ResDownloadProvider getResDownloadProvider() {
        return resDownloadProvider;
    }

    public PermissionHandler getPermissionHandler() {
        // Same caching as getCallback; may return null if no handler is registered.
        if (permissionHandler == null) {
            Iterable<PermissionHandler> iterable = ServiceFinder.find(PermissionHandler.class);
            for (PermissionHandler it : iterable) {
                permissionHandler = it;
            }
        }
        return permissionHandler;
    }
}
