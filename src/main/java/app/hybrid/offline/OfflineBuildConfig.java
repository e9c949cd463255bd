/*
 * Fixed build constants for the offline library: debug off, release build type, package name.
 */
package app.hybrid.offline;

public final class OfflineBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.didi.norvitra.offline";

  public static final String BUILD_TYPE = "release";
}
