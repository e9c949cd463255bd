/*
 * Build-time constants for the security report module: two flavor names, the release build type,
 * debugging off and the library package name.
 */
package app.security.report;

public final class SecurityBuildConfig {
  public static final String FLAVOR_HH = "hh";
  public static final String FLAVOR_KF = "kf";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.business.securityreport";
  public static final String BUILD_TYPE = "release";
}
