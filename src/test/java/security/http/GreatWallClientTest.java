package security.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import greatwall.GreatWallEnv;
import params.GreatWallParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GreatWallClientTest {

    @After
    public void tearDown() {
        GreatWallEnv.PARAMS = null;
        GreatWallEnv.custom_host = null;
    }

    @Test
    public void oneClientWithRequesterOnRiskGateway() {
        GreatWallClient client = GreatWallClient.getInstance(RuntimeEnvironment.getApplication());
        assertNotNull(client.getRequester());
        assertSame(client, GreatWallClient.getInstance(null));
        assertEquals("https://security.host.example/sec/risk-gateway/common/", GreatWallUrls.getApiRoot());
    }

    @Test
    public void debugWinsOverHostAndCustomHostOnlyWithoutParams() {
        GreatWallEnv.custom_host = "https://custom.example";
        assertEquals("https://custom.example/sec/risk-gateway/common/x", GreatWallUrls.buildUrl("x"));
        GreatWallEnv.PARAMS = new GreatWallParams(true, "https://other.example");
        assertEquals(GreatWallUrls.HTTP_HOST_DEBUG, GreatWallUrls.getBaseHost());
        GreatWallEnv.PARAMS = new GreatWallParams(false, "");
        assertEquals(GreatWallUrls.HTTP_HOST_RELEASE, GreatWallUrls.getBaseHost());
    }
}
