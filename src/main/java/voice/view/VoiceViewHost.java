package voice.view;

import android.os.Handler;
import android.view.View;

/** The voice panel's view, as VoiceViewPresenter drives it. */
public interface VoiceViewHost {
    /** The panel's root view, detached when the panel closes. */
    View getVoiceViewParent();

    Handler getHandler();

    void setWakeupText(String text);

    void showListening();

    void showListening(String text, boolean quickListening);

    void setListeningText(String text);

    void setThinkingText(String text);

    void showSpeaking();

    void showException(String text);

    void setVolume(int volume);

    void setRate(float rate);
}
