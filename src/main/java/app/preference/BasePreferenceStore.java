/*
 * Base for preference stores: create builds a DelegatingPreferenceStore for a named store. Static
 * helpers return the log, data and config directories under the app's private files directory,
 * creating each one when it is missing.
 */
package app.preference;

import com.didi.sdk.business.api.ContextProvider;

import app.common2.AppContextHolder;

import java.io.File;

/**
 * sp辅助基类
 */
public abstract class BasePreferenceStore implements PreferenceStore{
    /**
     * Creates a {@code PreferenceStore} with the provided store name.
     *
     * @param storeName The store name.
     * @return A {@link PreferenceStore} instance.
     */
    public static BasePreferenceStore create(final String storeName) {
        return new DelegatingPreferenceStore(storeName);
    }

    public static File getLogDir() {
        // The folder name comes from AppContextHolder and is resolved relative to
        // Context.getFilesDir().
        File file = new File(ContextProvider.getInstance().getAppContext().getFilesDir(), AppContextHolder.getLogRootDir());
        // mkdirs also creates missing parent folders; an existing directory is returned as is.
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    public static File getDataDir() {
        File file = new File(ContextProvider.getInstance().getAppContext().getFilesDir(), AppContextHolder.getExtraLogRootDir());
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    public static File getConfigDir() {
        File file = new File(ContextProvider.getInstance().getAppContext().getFilesDir(), AppContextHolder.getConfigRootDir());
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }
}
