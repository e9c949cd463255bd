package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class UploadServiceHelperTest {

    interface UploadService extends RpcService {
        @Path("/api/file/new")
        Object upload();
    }

    @After
    public void tearDown() {
        UploadServiceHelper.onlineOverride = null;
    }

    @Test
    public void serviceUrlCarriesSignParamOnOnlineHost() {
        UploadServiceHelper.onlineOverride = true;
        UploadService service = UploadServiceHelper.createDefaultService(RuntimeEnvironment.getApplication(),
                UploadService.class, Collections.singletonMap("detectId", 7));
        Call call = (Call) service.upload();
        call.cancel();
        String url = call.request().url().toString();
        assertTrue(url, url.contains("/SignParam=%7B%22detectId%22%3A7%7D/"));
        assertTrue(url, url.endsWith("/api/file/new"));
    }

    @Test
    public void debugBuildUsesPreHost() {
        UploadServiceHelper.onlineOverride = false;
        assertEquals("http://pre.recorder.example/api/file/new", UploadServiceHelper.getUploadUrl());
    }
}
