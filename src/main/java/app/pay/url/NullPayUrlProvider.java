/*
 * Pay URL provider whose three getters all return null.
 */
package app.pay.url;

public class NullPayUrlProvider implements PayUrlProvider {

    @Override
    public String getWebWalletUrl() {
        return null;
    }

    @Override
    public String getPayUrl() {
        return null;
    }

    @Override
    public String getDefaultUrl() {
        return null;
    }
}
