package com.didi.map.sdk.assistant.business;

import android.app.Activity;
import android.content.Context;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.recordsource.RecordState;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.sdk.business.api.TtsService;

import org.greenrobot.eventbus.Subscribe;

import java.util.UUID;

import app.assistant2.DownloadListener;
import app.login2.MultiTurnFinishEvent;
import config.AssistantConfig;
import voice.view.VoiceViewHost;
import voice.view.VoiceViewPresenter;
import voiceassist.VoiceViewCallback;

/**
 * The voice assistant's shared state: the page it runs on, the open voice panel and wake scene,
 * and the current dialogue session and its round, which the action requests carry to the server.
 */
public class VoiceManager {

    private static final VoiceManager INSTANCE = new VoiceManager();

    public String mCurSessionId;
    private Session session;
    private int sessionRound;
    private String clientName;
    private String pageName;
    private boolean inNaviPage;
    private WakeScenePresenter presenter;
    private WakeSceneHost sceneHost;
    private VoiceViewPresenter viewPresenter;

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    /** A server dialogue session: its id and the opaque info sent back on the next request. */
    public static class Session {
        public String sessionId;
        public String session_info;
    }

    /** Opens the voice panel on host for a new session; the wake scene presenter, if any, follows it. */
    public synchronized VoiceViewPresenter showVoiceView(Activity activity, VoiceViewHost host) {
        mCurSessionId = UUID.randomUUID().toString();
        session = new Session();
        session.sessionId = mCurSessionId;
        WakeScene scene = presenter == null ? null : presenter.getActiveScene();
        viewPresenter = VoiceViewPresenter.createWithScene(activity, host, mCurSessionId, scene);
        viewPresenter.addListener(new VoiceViewCallback());
        if (presenter != null) {
            presenter.bindPresenter(viewPresenter);
        }
        return viewPresenter;
    }

    public synchronized void removePresenter(VoiceViewPresenter p) {
        if (viewPresenter == p) {
            viewPresenter = null;
        }
    }

    /** Whether a voice panel is open (or, with recording, whether the assistant is recording). */
    public synchronized boolean isVoiceActive(boolean recording) {
        return viewPresenter != null || (recording && isRecording());
    }

    /** Whether the assistant runs on a voice page (the main or navigation page). */
    public boolean isVoiceAssistant() {
        return pageName != null;
    }

    public boolean isRecording() {
        return RecordState.isRecording();
    }

    /** Speaks tip; interrupt: stop what is playing first. */
    public void playTip(String tip, boolean interrupt) {
        if (interrupt) {
            TtsService.getInstance().stopPlay();
        }
        TtsService.getInstance().play(tip, 1);
    }

    /** One answer of the dialogue: the round goes on and the wake scene sees it. */
    public synchronized void handleResult(ActionResult result) {
        sessionRound++;
        if (viewPresenter != null) {
            viewPresenter.setActionResult(result);
        }
        if (presenter != null && result != null) {
            presenter.onResult(result);
        }
    }

    /** Closes the open panel (reason: a VoiceViewPresenter.CLOSE_TYPE_*). */
    public void stop(int reason) {
        VoiceViewPresenter p;
        synchronized (this) {
            p = viewPresenter;
        }
        if (p != null) {
            p.closeView(reason);
        }
    }

    /** Downloads the speech resources; done runs once they are in place. */
    public void downloadResource(Context context, final Runnable done) {
        AssistantConfig.getInstance().getResDownloadProvider().downloadRes(context, new DownloadListener() {
            @Override
            public void onComplete(String url, String localPath) {
                done.run();
            }

            @Override
            public void onError(Exception e, int errorCode) {
            }

            @Override
            public void onProgress(long soFarBytes, long totalBytes) {
            }
        });
    }

    public synchronized void setPresenter(WakeScenePresenter presenter) {
        this.presenter = presenter;
    }

    public synchronized WakeScenePresenter getPresenter() {
        return presenter;
    }

    public synchronized WakeScene getWakeScene() {
        return presenter == null ? null : presenter.getActiveScene();
    }

    public void setSceneHost(WakeSceneHost sceneHost) {
        this.sceneHost = sceneHost;
    }

    public WakeSceneHost getSceneHost() {
        return sceneHost;
    }

    public synchronized int getSessionRound() {
        return sessionRound;
    }

    public synchronized boolean hasSessionInfo() {
        return session != null && session.session_info != null;
    }

    public synchronized Session getSession() {
        return session;
    }

    public synchronized void clearSessionInfo() {
        if (session != null) {
            session.session_info = null;
        }
    }

    public String getClientName() {
        return clientName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void enterNaviPage() {
        inNaviPage = true;
    }

    public void exitNaviPage() {
        inNaviPage = false;
    }

    public boolean isInNaviPage() {
        return inNaviPage;
    }

    /** A multi-turn dialogue ended: its session and round are over. */
    @Subscribe
    public synchronized void onMultiTurnFinishEvent(MultiTurnFinishEvent event) {
        session = null;
        sessionRound = 0;
        mCurSessionId = null;
    }

    public synchronized void release() {
        onMultiTurnFinishEvent(null);
        pageName = null;
        inNaviPage = false;
        presenter = null;
    }
}
