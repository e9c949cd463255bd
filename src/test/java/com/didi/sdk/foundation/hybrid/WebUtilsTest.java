package com.didi.sdk.foundation.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WebUtilsTest {

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.refresh(); // the app's own WebUtils heard the toggles too: it reloads them switched off
        Apollo.release();
    }

    private static void settings(String json) throws Exception {
        File f = File.createTempFile("toggles", ".json");
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, f.getPath());
        Apollo.refresh();
    }

    @Test
    public void toggleConfigDropsAndAddsPageParameters() throws Exception {
        settings("{}");
        // A fresh instance, so its toggle listener is registered with the current toggle settings.
        java.lang.reflect.Constructor<WebUtils> constructor = WebUtils.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        WebUtils utils = constructor.newInstance();
        String url = "https://h5.example/page?a=1&b=2";
        assertEquals(url, utils.processUrl(url));

        settings("{\"hhdriver_h5_params_config\": {\"allow\": true, \"params\": {\"config\": "
                + "\"{\\\"h5.example/page\\\": {\\\"removeParams\\\": [\\\"a\\\"], \\\"addParams\\\": [\\\"lat\\\", \\\"b\\\"]}}\"}}}");
        Uri processed = Uri.parse(utils.processUrl(url));
        assertEquals(null, processed.getQueryParameter("a"));
        assertEquals("2", processed.getQueryParameter("b"));
        assertTrue(processed.getQueryParameterNames().contains("lat"));
        assertEquals("ftp://h5.example/page?a=1", utils.processUrl("ftp://h5.example/page?a=1"));
    }
}
