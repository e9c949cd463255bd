/*
 * Compile-time build constants: debug off, release build type, a library package name and two
 * flavor names.
 */
package app.config;

public final class BuildInfo {

    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.foundation.protobuf";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_HH = "hh";
    public static final String FLAVOR_KF = "kf";
}
