/*
 * Library build constants: package name, release build type, debug off.
 */
package zenmerix;

public final class ZenmerixConfig {
	public static final String LIBRARY_PACKAGE_NAME = "com.hawaii.zenmerix.api";
	public static final boolean DEBUG = false;
	public static final String BUILD_TYPE = "release";
}
