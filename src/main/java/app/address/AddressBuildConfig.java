/*
 * Holds fixed release-build values as compile-time constants, with the debug and log switches both
 * off.
 */
package app.address;

/**
 * 自动生成的BuildConfig
 */
final public class AddressBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final boolean SHOWLOG = false;
  public static final String SUG_D_P = "map_rec_sug_db";
  // 当前AddressSdk所在包名
  public static final String LIBRARY_PACKAGE_NAME = "com.sdk.address";
}
