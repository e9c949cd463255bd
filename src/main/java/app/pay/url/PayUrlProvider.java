/*
 * Supplies the web wallet, pay and default URLs.
 */
package app.pay.url;

public interface PayUrlProvider {
    String getWebWalletUrl();

    String getPayUrl();

    String getDefaultUrl();
}
