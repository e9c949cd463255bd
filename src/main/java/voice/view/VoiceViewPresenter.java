/*
 * Holds the state of an on-screen voice assistant session and mirrors it onto a VoiceViewHost.
 * Each show or set method first records status, text, volume or rate in fields, then pushes it to
 * the host if one is attached, and some also notify every registered PresenterListener. Because
 * state is kept apart from the host, bindView can switch to a new view and replay the current
 * stage onto it. Audio focus is requested in the constructor and released in closeView, which also
 * ends multi-turn data, notifies listeners, removes the view and unregisters the presenter from
 * VoiceManager.
 */
package voice.view;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;

import g6.VoiceViewUtil;
import app.audiofocus.AudioFocusManager;
import app.audiofocus.FeatureToggle;
import app.login2.MultiTurnFinishEvent;
import u5.LogManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VoiceViewPresenter {

    public static final String TAG = "DidiVoiceViewPresenter";

    /**
     * Stage codes stored in status; bindView switches on them to decide what to replay. Since an
     * int field starts at zero, a fresh presenter reports STATUS_WAKEUP.
     */
    public static final int STATUS_SPEAKING = 3;
    public static final int STATUS_THINKING = 2;
    public static final int STATUS_LISTENING = 1;
    public static final int STATUS_WAKEUP = 0;
    public static final int STATUS_SPEAKING_EXCEPTION = 4;

    /**
     * Close reasons passed unchanged to each listener's onClose.
     */
    public static final int CLOSE_TYPE_VOICE = 1;
    public static final int CLOSE_TYPE_CLICK = 2;
    public static final int CLOSE_TYPE_NORMAL = 3;
    public static final int CLOSE_TYPE_EXCEPTION = 4;

    /**
     * Overwritten by every show method, so it reflects the last call made, not a checked
     * transition.
     */
    public int status;
    public String wakeupText;
    public String listenText;
    public WakeScene wakeScene;
    public String thinkingText;
    public boolean closed;
    public ActionResult actionResult;
    /**
     * Set by setActionResult and cleared by resetMultiTurn; the stored actionResult is kept, so
     * this flag alone decides whether a multi-turn follow-up is active.
     */
    public boolean actionResultPending;
    public String sessionId;
    public VoiceViewHost viewHost;
    public ArrayList<PresenterListener> listeners = new ArrayList<>();
    public final AudioFocusManager audioFocus;
    public String text;

    public float rate;

    public int volume;

    /**
     * Requests audio focus at once with the same arguments closeView later releases, so the
     * request is balanced only if closeView runs.
     */
    public VoiceViewPresenter(Activity activity, VoiceViewHost viewHost, String sessionId, WakeScene wakeScene) {
        this.viewHost = viewHost;
        this.sessionId = sessionId;
        audioFocus = AudioFocusManager.getInstance(activity);
        if (audioFocus != null) {
            audioFocus.requestFocusWithMask(4, 1);
        }
        this.wakeScene = wakeScene;
    }

    public static VoiceViewPresenter createWithScene(Activity activity, VoiceViewHost viewHost, String sessionId, WakeScene wakeScene) {
        return new VoiceViewPresenter(activity, viewHost, sessionId, wakeScene);
    }

    public static VoiceViewPresenter create(Activity activity, VoiceViewHost viewHost, String sessionId) {
        return new VoiceViewPresenter(activity, viewHost, sessionId, null);
    }

    /**
     * Null listeners are ignored, but duplicates are kept, so a listener added twice receives each
     * callback twice.
     */
    public void addListener(PresenterListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Makes isActionResultPending true for a non-null result; a null result leaves it false even
     * though the flag is set.
     */
    public void setActionResult(ActionResult actionResult) {
        this.actionResult = actionResult;
        this.actionResultPending = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Multi-turn state is reset and listeners get onClose while the host is still attached; only
     * then is the view removed, focus released and the presenter dropped from VoiceManager. This
     * does not set closed; only markClosed does.
     */
    public void closeView(int closeType) {
        logDebug("remove didi voice view and clear multi turn data");
        resetMultiTurn();
        if (listeners != null && listeners.size() > 0) {
            for (PresenterListener listener : listeners) {
                if (listener != null) {
                    listener.onClose(viewHost, closeType);
                }
            }
        }
        if (viewHost != null) {
            VoiceViewRemover.remove(viewHost.getVoiceViewParent());
        }
        if (audioFocus != null) {
            audioFocus.releaseFocus(4, 1);
        }
        VoiceManager.getInstance().removePresenter(this);

    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Runs closeView directly on the main thread; from any other thread it posts to the host's
     * handler, and with no host or no handler the close is skipped entirely.
     */
    public void closeOnMainThread(final int closeType) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            closeView(closeType);
        } else {
            if (viewHost != null && viewHost.getHandler() != null) {
                viewHost.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        closeView(closeType);
                    }
                });
            }
        }
    }

    /**
     * Like showSpeaking, this records the text and notifies listeners through onSpeakingEnd, but
     * the host displays it as an exception.
     */
    public void showSpeakingException(String text) {
        this.text = text;
        this.status = STATUS_SPEAKING_EXCEPTION;
        if (viewHost != null) {
            viewHost.showException(text);
        }
        if (listeners != null && listeners.size() > 0) {
            for (PresenterListener listener : listeners) {
                if (listener != null) {
                    listener.onSpeakingEnd(viewHost);
                }
            }
        }
    }

    public ActionResult getActionResult() {
        return actionResult;
    }

    public String getText() {
        return text;
    }

    /**
     * True only when a non-null result is pending and its action matches exactly; after
     * resetMultiTurn it is false even if the stored action matches.
     */
    public boolean isTrafficReportRequest() {
        return isActionResultPending()
                && actionResult != null
                && TextUtils.equals(actionResult.action, "traffic_report_request_position");
    }

    public void setVolume(int volume) {
        this.volume = volume;
        if (viewHost != null) {
            viewHost.setVolume(volume);
        }
    }

    public void showListening(final String text, final boolean quickListening) {
        this.status = STATUS_LISTENING;
        listenText = text;
        if (viewHost != null) {
            viewHost.showListening(text, quickListening);
        }
    }

    /**
     * Detaches the old host's voice view, adopts the new one and replays the stored stage. In the
     * listening case showWakeUp briefly sets status to STATUS_WAKEUP and resumeListening sets it
     * back; a volume of zero is not reapplied, while rate always is. Replaying re-runs listener
     * callbacks, so a stored STATUS_SPEAKING calls onSpeakingEnd again.
     */
    public void bindView(DidiVoiceView view) {
        LogManager.getInstance().d(TAG, "bindView mStatus=" + status);
        if (viewHost != null) {
            VoiceViewUtil.detachFromParent(viewHost.getVoiceViewParent());
        }
        viewHost = view;
        if (status == STATUS_WAKEUP) {
            showWakeUp(wakeupText);
        } else if (status == STATUS_LISTENING) {
            showWakeUp(wakeupText);
            resumeListening();
            if (!TextUtils.isEmpty(listenText)) {
                showListeningText(listenText);
            }
            if (volume > 0) {
                setVolume(volume);
            }
            setRate(rate);
        } else if (status == STATUS_THINKING) {
            showThinking(thinkingText);
            setRate(rate);
        } else if (status == STATUS_SPEAKING) {
            showSpeaking(text);
        } else if (status == STATUS_SPEAKING_EXCEPTION) {
            showSpeakingException(text);
        }
    }

    /**
     * Clears the pending flag but keeps actionResult, then posts MultiTurnFinishEvent on the
     * default EventBus.
     */
    public void resetMultiTurn() {
        actionResultPending = false;
        EventBus.getDefault().post(new MultiTurnFinishEvent());
    }

    /**
     * Shows the listening tip again and resumes listening.
     *
     * @return true if a tip from the multi-turn action or the wake scene was available
     */
    public boolean interruptWakeUp() {
        LogManager.getInstance().d(TAG, "interupt wake up isInMultiTurnDialogue");
        String wakeupTip = "";
        boolean hasTip = false;
        // A pending action result wins over the wake scene: with both present, the action's
        // keepListenTip is shown. With neither, the empty string is shown and false returned, but
        // listening still resumes.
        if (isActionResultPending()) {
            ActionResult actionResult = getActionResult();
            wakeupTip = actionResult.keepListenTip;
            hasTip = true;
        } else if (wakeScene != null) {
            wakeupTip = wakeScene.getListenTip();
            hasTip = true;
        }
        showListeningText(wakeupTip);
        resumeListening();

        return hasTip;
    }

    /**
     * Switches the host to listening without touching listenText, then notifies onListening.
     */
    public void resumeListening() {
        this.status = STATUS_LISTENING;
        if (viewHost != null) {
            viewHost.showListening();
        }
        if (listeners != null && listeners.size() > 0) {
            for (PresenterListener listener : listeners) {
                if (listener != null) {
                    listener.onListening(viewHost);
                }
            }
        }
    }

    public int getStatus() {
        return status;
    }

    public final void logDebug(String txt) {
        LogManager.getInstance().d(TAG, txt);
    }

    public void showSpeaking(@Nullable String text) {
        this.text = text;
        this.status = STATUS_SPEAKING;
        if (viewHost != null) {
            viewHost.showSpeaking();
        }
        if (listeners != null && listeners.size() > 0) {
            for (PresenterListener listener : listeners) {
                if (listener != null) {
                    listener.onSpeakingEnd(viewHost);
                }
            }
        }
    }

    public void setRate(float rate) {
        this.rate = rate;
        if (viewHost != null) {
            viewHost.setRate(rate);
        }
    }

    public WakeScene getWakeScene() {
        return wakeScene;
    }

    public void markClosed() {
        closed = true;
    }

    /**
     * Both checks are needed because setActionResult can store null while still setting the flag.
     */
    public boolean isActionResultPending() {
        return actionResultPending && actionResult != null;
    }

    public void showThinking(String text) {
        this.status = STATUS_THINKING;
        thinkingText = text;
        if (viewHost != null) {
            viewHost.setThinkingText(text);
        }
        if (listeners != null && listeners.size() > 0) {
            for (PresenterListener listener : listeners) {
                if (listener != null) {
                    listener.onThinking(viewHost);
                }
            }
        }
    }

    /**
     * Unlike showListening, this only updates the host's text and notifies no listener.
     */
    public void showListeningText(final String text) {
        this.status = STATUS_LISTENING;
        listenText = text;
        if (viewHost != null) {
            viewHost.setListeningText(text);
        }
    }

    /**
     * Stores the raw text but sends the host the result of FeatureToggle.formatText; bindView
     * replays the raw text, so it is formatted again the same way.
     */
    public void showWakeUp(String text) {
        status = STATUS_WAKEUP;
        wakeupText = text;
        if (viewHost != null) {
            viewHost.setWakeupText(FeatureToggle.formatText(text));
        }
    }

    /**
     * Callbacks receive the current host, which is null when no view is bound.
     */
    public interface PresenterListener {
        void onThinking(VoiceViewHost viewHost);

        void onSpeakingEnd(VoiceViewHost viewHost);

        void onListening(VoiceViewHost viewHost);

        void onClose(VoiceViewHost viewHost, int type);
    }
}
