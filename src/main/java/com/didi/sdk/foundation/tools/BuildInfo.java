/*
 * Fixed build constants: a release, non-debug build of this library package, plus the names of two
 * flavors.
 */
package com.didi.sdk.foundation.tools;

public final class BuildInfo {
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.foundation.tools";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_KF = "kf";
    public static final String FLAVOR_HH = "hh";
}
