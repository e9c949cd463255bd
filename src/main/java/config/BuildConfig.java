package config;

public final class BuildConfig {
    /** SDK Package Name */
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.business.core.businessconfig.api";

    public static final boolean DEBUG = false;

    /** SDK Build Type */
    public static final String BUILD_TYPE = "release";

    /** SDK Flavor */
    public static final String FLAVOR_HH = "hh";
    public static final String FLAVOR_KF = "kf";
}
