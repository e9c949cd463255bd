/*
 * Pay URL provider whose three getters all return the same fixed address.
 */
package app.pay.url;

public class AlternatePayUrlProvider implements PayUrlProvider {

    @Override
    public String getWebWalletUrl() {
        return "https://pay.alternate.example";
    }

    @Override
    public String getPayUrl() {
        return "https://pay.alternate.example";
    }

    @Override
    public String getDefaultUrl() {
        return "https://pay.alternate.example";
    }
}
