package app.config4;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MapServerConfigTest {

    @Test
    public void switchesBetweenHostSets() {
        MapServerConfig.usePrimaryHosts();
        String primary = MapServerConfig.getInstance().getPoiHost();
        assertTrue(MapServerConfig.getInstance().getReverseGeoUrl().startsWith("https://"));
        MapServerConfig.useSecondaryHosts();
        assertNotEquals(primary, MapServerConfig.getInstance().getPoiHost());
        MapServerConfig.usePrimaryHosts();
    }
}
