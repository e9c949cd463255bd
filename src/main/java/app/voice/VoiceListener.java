package app.voice;

import com.didi.map.sdk.assistant.state.State;
import com.xiaoju.didispeech.asr.VoiceAsrResult;

import java.util.List;

import app.assistant2.FloatView2;
import app.assistant2.NaviAssistManager;

/**
 * Turns the speech engine's events into the assistant's steps: the view shows what is heard, and
 * the final text is sent as a command; engine errors become a local error answer.
 */
public class VoiceListener implements VoiceCallback {
    public static final String ERROR_TIP = "好像出问题了，请稍后再试";
    public static final String NET_ERROR_TIP = "请检查网络设置";

    private final NaviAssistManager manager;
    private final FloatView2 view;
    private boolean listening;

    public VoiceListener(NaviAssistManager manager, FloatView2 view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void onReady() {
        listening = true;
        manager.changeState(State.READYTOLISTEN);
    }

    @Override
    public void onWakeUp() {
        if (view != null) {
            view.wakeUp(false, manager.playDone);
        }
    }

    @Override
    public void onVolumeChanged(Float volume) {
        if (listening && view != null && volume != null) {
            view.setProgress(volume);
        }
    }

    @Override
    public void onRecordEnd() {
        listening = false;
    }

    @Override
    public void onPartialResult(Object result) {
        String text = textOf(result);
        if (listening && view != null && text != null) {
            view.showText("partial", text);
        }
    }

    @Override
    public void onResult(Object result) {
        listening = false;
        onManualRecordResult(textOf(result));
    }

    @Override
    public void onError(int code) {
        listening = false;
        manager.executeException(code, code == 2001 ? NET_ERROR_TIP : ERROR_TIP);
    }

    /** A text recognized elsewhere (or by the engine) is sent as the command. */
    public void onManualRecordResult(String text) {
        if (view != null && text != null) {
            view.showText("result", text);
        }
        manager.changeState(State.SENTTEXT);
        manager.requestAction(text, null);
    }

    public void pauseListening() {
        listening = false;
    }

    public void cancelListening() {
        listening = false;
        manager.changeState(State.IDLE);
    }

    /** The best text of a recognition result (a VoiceAsrResult or plain text); null if none. */
    static String textOf(Object result) {
        if (result instanceof VoiceAsrResult) {
            VoiceAsrResult asr = (VoiceAsrResult) result;
            List<String> nbest = asr.asrContent == null ? null : asr.asrContent.nbest;
            return nbest == null || nbest.isEmpty() ? null : nbest.get(0);
        }
        return result instanceof String ? (String) result : null;
    }
}
