package app.config2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didichuxing.security.model.faceplus";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.0";
}
