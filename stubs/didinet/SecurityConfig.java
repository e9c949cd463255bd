// Stand-in for the didinet SDK's TLS settings (didinet.SecurityConfig): two TLS setups over the
// platform's trust store, the "encrypted"/"checking" one used when certificate checks are wanted
// and the "plain"/"default" one otherwise (the SDK's own pinning is not reproduced).
package didinet;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SecurityConfig {
    private static final SecurityConfig INSTANCE = new SecurityConfig();

    private final X509TrustManager checkingTrust = platformTrustManager();
    private final X509TrustManager defaultTrust = platformTrustManager();
    private final SSLSocketFactory checkingFactory = socketFactory(checkingTrust);
    private final SSLSocketFactory defaultFactory = socketFactory(defaultTrust);

    public static SecurityConfig getInstance() {
        return INSTANCE;
    }

    public SSLSocketFactory getEncryptedSocketFactory() {
        return checkingFactory;
    }

    public X509TrustManager getEncryptedTrustManager() {
        return checkingTrust;
    }

    public SSLSocketFactory getPlainSocketFactory() {
        return defaultFactory;
    }

    public X509TrustManager getPlainTrustManager() {
        return defaultTrust;
    }

    public TrustManager getCheckingTrustManager() {
        return checkingTrust;
    }

    public TrustManager getDefaultTrustManager() {
        return defaultTrust;
    }

    public SSLSocketFactory getCheckingSslSocketFactory() {
        return checkingFactory;
    }

    public SSLSocketFactory getDefaultSslSocketFactory() {
        return defaultFactory;
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            f.init((KeyStore) null);
            for (TrustManager tm : f.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    private static SSLSocketFactory socketFactory(X509TrustManager tm) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{tm}, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
