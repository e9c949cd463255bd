/*
 * Holds compile-time build constants: a release build type with debug off, two flavor name strings
 * and a library package name.
 */
package app.buildinfo;

/**
 * Build configuration constants.
 */
public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR_HH = "hh";
    public static final String FLAVOR_KF = "kf";
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.business.core.dispatch.api";
    public static final String BUILD_TYPE = "release";
}
