/*
 * Contract giving the address and key used to fetch remote configuration.
 */
package app.nimble;

public interface ConfigInfo {
    String getConfigUrl();
    String getConfigKey();
}
