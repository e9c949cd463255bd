package app.common2;

import com.peltelin.driver.R;

/**
 * The app's folder names and package kind, read from the app's configuration resources.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static String getLogRootDir() {
        return ApplicationUtils.getApplication().getString(R.string.LOG_ROOT_DIR);
    }

    public static String getExtraLogRootDir() {
        return ApplicationUtils.getApplication().getString(R.string.EXTRA_LOG_ROOT_DIR);
    }

    public static String getConfigRootDir() {
        return "config";
    }

    /** The driver app's own package (not one of the union apps built from the same code). */
    public static boolean isDriverPackage() {
        return DRIVER_PACKAGE.equals(ApplicationUtils.getApplication().getPackageName());
    }

    public static final String DRIVER_PACKAGE = "com.example.driver";
}
