/*
 * Picks the SSL socket factory and trust manager for an HTTP RPC client builder from a shared
 * security config, based on a remote toggle.
 */
package net.dorvevan;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;

import didinet.SecurityConfig;

public class CertEncryptionToggle {

    public static final String DISABLE_CERT_ENCRYPTION_TOGGLE = "disable_certificate_encryption_toggle";

    public static HttpRpcClient.Builder applyCertEncryption(HttpRpcClient.Builder builder) {
        SecurityConfig newConfig = SecurityConfig.getInstance();
        // An allowed toggle means encryption is turned off and the plain pair is used. Otherwise
        // the encrypted pair is set. The same builder is returned for chaining.
        if (!Apollo.getToggle(DISABLE_CERT_ENCRYPTION_TOGGLE).isAllowed()) {
            builder.setSslConfig(newConfig.getEncryptedSocketFactory(), newConfig.getEncryptedTrustManager());
        } else {
            builder.setSslConfig(newConfig.getPlainSocketFactory(), newConfig.getPlainTrustManager());
        }
        return builder;
    }
}
