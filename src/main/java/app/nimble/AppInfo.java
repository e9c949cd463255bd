/*
 * Contract through which the host app reports its language, version and distribution channel.
 */
package app.nimble;

public interface AppInfo {
    String getLang();

    String getVersion();

    int getVersionCode();

    String getChannel();
}
