package app.assistant2;

import android.Manifest;
import android.app.Application;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.bubble.TextContent;
import com.didi.map.sdk.assistant.state.State;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.xiaoju.didispeech.asr.VoiceAsrResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import config.AssistantParams;
import provider.DriverInfo;
import provider.SelfDrivingPageInfo;
import server.AppServer;
import server.VoiceHandlers;
import voiceassistant.VoiceAssistantApiImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

/** The voice session, spoken commands to actions, and the tips. */
@RunWith(RobolectricTestRunner.class)
public class NaviAssistManagerTest {
    private final List<ActionResult> executed = new CopyOnWriteArrayList<>();
    private final AssistantParams executor = executed::add;
    private final FakeView view = new FakeView();
    private Application app;
    private NaviAssistManager nam;

    @Before
    public void setUp() {
        AppServer.useLocal();
        app = RuntimeEnvironment.getApplication();
        NaviAssistManager.instance = null;
        VoiceAssistantApiImpl.instance = null;
        nam = NaviAssistManager.getInstance(app)
                .setProviders(new DriverInfo() {
                    @Override public String getDriverId() { return "d1"; }
                    @Override public String getPhone() { return "13800000000"; }
                    @Override public String getToken() { return "t1"; }
                }, () -> null)
                .setSelfDrivingPageInfo(new SelfDrivingPageInfo() {
                    @Override public String getCurPage() { return "main_page"; }
                    @Override public RpcPoiBaseInfo getStartPoi() { return null; }
                    @Override public RpcPoiBaseInfo getEndPoi() { return null; }
                    @Override public List<RpcPoiBaseInfo> getWayPoints() { return null; }
                })
                .setActionExecutor(executor);
    }

    @After
    public void tearDown() {
        nam.destroy();
    }

    @Test
    public void sessionListensAndAnEmptyHearingIsAnsweredWithTheError() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        nam.init(new RequestConfig(), view, true);
        assertEquals(State.READYTOLISTEN, nam.getCurrentState());
        assertFalse(view.forbidden);

        nam.pause();
        assertEquals(State.PROCESSINTENT, nam.getCurrentState());
        assertEquals("exception", executed.get(0).action);
    }

    @Test
    public void withoutMicPermissionTheSessionDoesNotStart() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        nam.init(new RequestConfig(), view, true);
        assertEquals(State.PERMISSIONFORBIDDEN, nam.getCurrentState());
        assertTrue(view.forbidden);
    }

    @Test
    public void spokenCommandIsExecutedAsTheServersAction() throws Exception {
        nam.init(new RequestConfig(), view, false);
        VoiceAsrResult heard = new VoiceAsrResult();
        heard.asrContent = new VoiceAsrResult.AsrContent();
        heard.asrContent.nbest = List.of("导航到公司");
        nam.voiceListener.onResult(heard);

        await(() -> !executed.isEmpty());
        assertEquals("navi_to_poi", executed.get(0).action);
        assertEquals("{\"keyword\":\"公司\"}", executed.get(0).params);
        assertEquals("main_page", VoiceHandlers.LAST_BODY.get("VoiceAssistantService/GetAction").get("cur_page"));
    }

    @Test
    public void engineErrorsBecomeLocalExceptionActions() {
        nam.init(new RequestConfig(), view, false);
        nam.executeException(2001, "请检查网络设置");
        nam.executeException(3001, "好像出问题了，请稍后再试");
        assertEquals("exception_net_unavailable", executed.get(0).action);
        assertEquals("exception", executed.get(1).action);
        assertEquals("好像出问题了，请稍后再试", executed.get(1).actionSkipTts);
    }

    @Test
    public void bubbleTipComesFromTheServerForThePage() throws Exception {
        nam.init(new RequestConfig(), view, false);
        AtomicReference<TextContent> tip = new AtomicReference<>();
        nam.requestBubbleContent(tip::set);
        await(() -> tip.get() != null);
        assertTrue(tip.get().text.startsWith("试试说："));
        assertEquals(NaviAssistManager.WELCOME_WORD, nam.getGuideTip());
    }

    private static final class FakeView implements FloatView2 {
        boolean forbidden;

        @Override public void setVisible(boolean visible) { }
        @Override public void show() { }
        @Override public void hide() { }
        @Override public boolean isShowing() { return true; }
        @Override public void setTitle(String title) { }
        @Override public void showText(String type, String text) { }
        @Override public void setState(int state) { }
        @Override public void setClickable(boolean clickable) { }
        @Override public void setVisibleWithCallback(boolean visible, OnFinishedListener listener) { }
        @Override public void setProgress(float percent) { }
        @Override public void wakeUp(boolean locked, PlayDoneCallback done) { }
        @Override public void setInCall(boolean inCall) { }
        @Override public void setPermissionForbidden(boolean value) { forbidden = value; }
    }
}
