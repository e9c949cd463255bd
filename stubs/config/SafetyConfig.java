// Stand-in for the safety SDK's host configuration: location, ticket and the card config JSON.
package config;

public interface SafetyConfig {
    double getLat();

    double getLng();

    String getToken();

    /** The card config the host supplies (none unless overridden). */
    default String getCardConfig() {
        return null;
    }
}
