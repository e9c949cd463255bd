/*
 * Contract reporting the operating system's name, version and build strings.
 */
package app.nimble;

public interface OsInfo {

    String getOS();

    String getOsVersion();

    String getOsBuild();
}
