package ai.assistant.api;

import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackResponse;
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static testsupport.Await.await;

/** The AI session calls reach <base>/biz-api/v2/agent/<api> and come back parsed. */
@RunWith(RobolectricTestRunner.class)
public class AiSessionApiTest {

    @Before
    public void setUp() {
        AppServer.useLocal();
    }

    @Test
    public void feedbackIsStoredAndEchoed() throws Exception {
        AtomicReference<BaseNetResponse> got = new AtomicReference<>();
        AiSessionApi.INSTANCE.sendFeedback("d1", "b1", "like", 1, "s1", new NetRequestCallback<AiFeedbackResponse>() {
            @Override public void onReceiveResponse(String id, AiFeedbackResponse response) { got.set(response); }
            @Override public void onReceiveError(String id, BaseNetResponse response) { got.set(response); }
        });
        await(() -> got.get() != null);
        assertEquals(0, got.get().errno);
        assertEquals(1, ((AiFeedbackResponse) got.get()).data.is_selected);
    }

    @Test
    public void surveyWithoutSessionIsRefused() throws Exception {
        AtomicReference<BaseNetResponse> got = new AtomicReference<>();
        AiSessionApi.INSTANCE.triggerSurvey(null, new NetRequestCallback<AiSurveyResponse>() {
            @Override public void onReceiveResponse(String id, AiSurveyResponse response) { got.set(response); }
            @Override public void onReceiveError(String id, BaseNetResponse response) { got.set(response); }
        });
        await(() -> got.get() != null);
        assertEquals(10001, got.get().errno);
    }
}
