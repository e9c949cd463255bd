/*
 * Build-time constants for the face verification module: two flavor names, the release build type,
 * debugging off and the library package name.
 */
package app.face.verify;

public final class FaceBuildConfig {
  public static final String FLAVOR_HH = "hh";
  public static final String FLAVOR_KF = "kf";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.foundation.face";
  public static final String BUILD_TYPE = "release";
}
