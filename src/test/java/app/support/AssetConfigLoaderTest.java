package app.support;

import static org.junit.Assert.assertEquals;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetConfigLoaderTest {

    @Test(expected = IllegalArgumentException.class)
    public void emptyNameIsRejected() throws Exception {
        new AssetConfigLoader(null).openStream("");
    }

    @Test
    public void frameworkVersionStartsAtZero() {
        FrameworkVersion version = new FrameworkVersion(null);
        assertEquals(0, version.getVersion());
        version.setVersion(3);
        assertEquals(3, version.getVersion());
    }
}
