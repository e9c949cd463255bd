/*
 * Pay URL provider whose three getters all return the same fixed web wallet address.
 */
package app.pay.url;

public class WebWalletPayUrlProvider implements PayUrlProvider {

    @Override
    public String getWebWalletUrl() {
        return "https://pay.wallet.example/web_wallet";
    }

    @Override
    public String getPayUrl() {
        return "https://pay.wallet.example/web_wallet";
    }

    @Override
    public String getDefaultUrl() {
        return "https://pay.wallet.example/web_wallet";
    }
}
