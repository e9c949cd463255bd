/*
 * Maps a business policy code to a provider: 1 gives the web wallet, 0 the alternate and 2 the
 * null provider.
 */
package app.pay.url;

public class PayUrlProviderFactory {

    public static PayUrlProvider create(int businessPolicy) {
        PayUrlProvider provider;
        switch (businessPolicy) {
            case 1:
                provider = new WebWalletPayUrlProvider();
                break;
            case 0:
                provider = new AlternatePayUrlProvider();
                break;
            case 2:
                provider = new NullPayUrlProvider();
                break;
            // Any other code returns null rather than a provider.
            default:
                provider = null;
                break;
        }
        return provider;
    }

}
