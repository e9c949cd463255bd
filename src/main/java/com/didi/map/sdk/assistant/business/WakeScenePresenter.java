/*
 * Base class for wake scene presenters. enter stores the scene and its id, then binds a
 * VoiceViewPresenter whose close events are forwarded to the subclass's onClose. The view
 * presenter is held only weakly, so getViewPresenter can return null once it is collected or
 * closed. release marks the object released and drops the scene, after which getActiveScene
 * returns null. Subclasses overriding enter or release must call super.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.RestrictTo;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;

import java.lang.ref.WeakReference;

import link.LinkUpdates;
import u5.LogManager;
import voiceview.VoiceHost;
import voice.view.VoiceViewHost;
import voice.view.VoiceViewPresenter;

/**
 * 唤醒场景抽象类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class WakeScenePresenter {

    public static final String TAG = "WakeScenePresenter";

    /**
     * Set by release and never cleared in this class.
     */
    public boolean released;

    public WakeScene wakeScene;

    public WeakReference<VoiceViewPresenter> viewPresenterRef;

    public String sceneId;

    public VoiceHost host;

    /**
     * A null presenter is only logged, which leaves any earlier reference in place. Each call
     * registers a new anonymous listener, and that listener forwards only onClose.
     */
    public void bindPresenter(final VoiceViewPresenter viewPresenter) {
        if (viewPresenter == null) {
            log("bindDidiVoiceViewPresenter failed for presenter is null");
            return;
        }
        viewPresenterRef = new WeakReference<>(viewPresenter);
        viewPresenter.addListener(new VoiceViewPresenter.PresenterListener() {
            @Override
            public void onListening(VoiceViewHost viewHost) {
            }

            @Override
            public void onThinking(VoiceViewHost viewHost) {
            }

            @Override
            public void onClose(VoiceViewHost viewHost, int id) {
                WakeScenePresenter.this.onClose(viewHost, id);
            }

            @Override
            public void onSpeakingEnd(VoiceViewHost viewHost) {
            }
        });
    }

    public String getSceneId() {
        return this.sceneId;
    }

    public void setHost(VoiceHost host) {
        this.host = host;
    }

    public WakeScene getWakeScene() {
        return wakeScene;
    }

    public abstract void onResult(ActionResult result);

    public abstract void onClose(VoiceViewHost viewHost, int reason);

    public int getSceneType() {
        return 0;
    }

    public String getSceneTitle() {
        return null;
    }

    /**
     * Returns null when nothing was bound, when the referent was garbage-collected, or when it
     * reports isClosed.
     */
    public VoiceViewPresenter getViewPresenter() {
        if (viewPresenterRef != null) {
            VoiceViewPresenter viewPresenter = viewPresenterRef.get();
            if (viewPresenter != null) {
                if (!viewPresenter.isClosed()) {
                    return viewPresenter;
                }
            }
        }
        return null;
    }

    @CallSuper
    public void enter(Context context, String sceneId, WakeScene wakeScene, LinkUpdates.LinkUpdater callback, VoiceViewPresenter presenter) {
        log("enterScene " + wakeScene);
        this.wakeScene = wakeScene;
        this.sceneId = sceneId;
        bindPresenter(presenter);
    }


    /**
     * Once released, this stays null even if a later enter sets wakeScene again, because nothing
     * resets released.
     */
    public WakeScene getActiveScene() {
        if (released) {
            return null;
        }
        return wakeScene;
    }

    @CallSuper
    public void release() {
        released = true;
        wakeScene = null;
    }

    /**
     * Returns the host's remaining time only when a scene is set and setHost was called. Otherwise
     * it returns -1, which covers every call after release because release clears wakeScene.
     */
    public long getWakeSceneRetainTime() {
        if (wakeScene != null && host != null) {
            long hostRemainTime = host.getRemainTime();
            log("getWakeSceneRetainTime hostRemainTime=" + hostRemainTime);
            return hostRemainTime;
        }
        return -1;
    }

    public void log(String message) {
        LogManager.getInstance().debug(TAG, message);
    }

}
