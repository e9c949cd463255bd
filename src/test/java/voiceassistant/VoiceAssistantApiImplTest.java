package voiceassistant;


import com.didi.map.sdk.assistant.net.CommonParam;
import com.didi.map.sdk.assistant.net.action.ActionParam;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.listening.ListeningContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rpc.ResultCallback;
import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Await.await;

/** The voice RPCs reach /VoiceAssistantService and come back parsed, or as a failure. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantApiImplTest {
    private final AtomicReference<Object> got = new AtomicReference<>();

    @Before
    public void setUp() {
        AppServer.useLocal();
        VoiceAssistantApiImpl.instance = null;
    }

    private <T> ResultCallback<T> into() {
        return new ResultCallback<T>() {
            @Override public void onSuccess(T data) { got.set(data); }
            @Override public void onFailure(IOException e) { got.set(e); }
        };
    }

    @Test
    public void listeningTipsOfThePageArrive() throws Exception {
        CommonParam param = new CommonParam();
        param.curPage = "navi_page";
        param.driverId = "d1";
        VoiceAssistantApiImpl.getInstance(RuntimeEnvironment.getApplication()).getListeningContent(param, into());
        await(() -> got.get() != null);
        assertEquals(List.of("避开拥堵", "还有多久到"), ((ListeningContent) got.get()).texts);
    }

    @Test
    public void actionWithoutDriverFails() throws Exception {
        ActionParam param = new ActionParam();
        param.rawText = "导航到公司";
        VoiceAssistantApiImpl.getInstance(RuntimeEnvironment.getApplication()).getAction(param, this.<ActionResult>into());
        await(() -> got.get() != null);
        assertTrue(got.get() instanceof IOException);
    }
}
