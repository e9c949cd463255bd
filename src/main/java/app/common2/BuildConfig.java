package app.common2;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sampleco.app";
    public static final String FLAVOR = "hundredtwelve64";
    public static final int VERSION_CODE = 1201270002;
    public static final String VERSION_NAME = "1.27.0";
    public static final String BUILD_TYPE = "release";
}
