package app.nimble;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.token.DriverTokenProvider;
import app.token.TokenProviderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneratorLoaderTest {

    @Test
    public void unregisteredServiceLoadsAsNull() {
        assertNull(GeneratorLoader.load(Initializer.class));
        assertNull(GeneratorLoader.loadWithAlias(Initializer.class, "other"));
    }

    @Test
    public void tokenProviderComesFromTheRegistry() {
        assertTrue(TokenProviderManager.getInstance().getProvider() instanceof DriverTokenProvider);
    }
}
