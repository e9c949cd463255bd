/*
 * Compile-time constants for this build: release build type, debug and log flags off, a library
 * package name and a reverse-location service URL.
 */
package app.config5;

public final class MapBuildConfig {

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final boolean SHOWLOG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.map.element.draw";
    public static final String REVERSE_LOCATION_URL = "https://poi.map.example/poiservice";

}
