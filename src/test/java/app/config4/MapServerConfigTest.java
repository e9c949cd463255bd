package app.config4;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.net.NetRequestManager;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

import server.AppServer;
import server.MapHandlers;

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

    @Test
    public void poiUrlsAreAnsweredFromThePlacesNearTheRequest() throws Exception {
        AppServer.useLocal();
        MapHandlers.PLACES.clear();
        MapHandlers.PLACES.add(MapHandlers.place("g1", "Gate A", 39.9001, 116.3001));
        MapServerConfig config = MapServerConfig.getInstance();
        assertTrue(post(config.getReverseGeoUrl()).contains("\"rego_result\":[{\"poi_id\":\"g1\""));
        assertTrue(post(config.getTextSearchUrl()).contains("\"data\":[{\"poi_id\":\"g1\""));
        assertTrue(post(config.getRecommendUrl()).contains("\"rec_poi_list\":[{\"base_info\":{\"poi_id\":\"g1\""));
    }

    private static String post(String url) throws IOException {
        FormBody form = new FormBody.Builder().add("lat", "39.9").add("lng", "116.3").add("query", "Gate").build();
        Request request = new Request.Builder().url(NetRequestManager.buildUrl(url)).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
