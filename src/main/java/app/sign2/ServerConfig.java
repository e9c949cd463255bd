/*
 * Fixed base URLs; SERVER_URL is SignServiceImpl's fallback server address.
 */
package app.sign2;

public class ServerConfig {

    public static final String SERVER_URL = "https://pay.wallet.example";

    public static final String HXZ_COMMON_URL = "https://common.wallet.example";
}
