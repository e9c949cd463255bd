package net.dorvevan;

import static org.junit.Assert.assertSame;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;

import didinet.SecurityConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CertEncryptionToggleTest {

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.refresh();
    }

    @Test
    public void encryptedUnlessToggleDisablesIt() throws Exception {
        SecurityConfig security = SecurityConfig.getInstance();
        HttpRpcClient.Builder builder = CertEncryptionToggle.applyCertEncryption(new HttpRpcClient().newBuilder());
        assertSame(security.getEncryptedSocketFactory(), builder.getSslSocketFactory());

        File toggles = File.createTempFile("toggles", ".json");
        Files.write(toggles.toPath(), ("{\"" + CertEncryptionToggle.DISABLE_CERT_ENCRYPTION_TOGGLE + "\": true}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, toggles.getPath());
        Apollo.refresh();
        builder = CertEncryptionToggle.applyCertEncryption(new HttpRpcClient().newBuilder());
        assertSame(security.getPlainSocketFactory(), builder.getSslSocketFactory());
        assertSame(security.getPlainTrustManager(), builder.getTrustManager());
    }
}
