/*
 * Updates the host's voice view parent as the voice presenter changes state: thinking shows the
 * thinking view, while speaking end and close both reset the view. A null host is ignored, and
 * listening changes nothing.
 */
package voiceassist;

import voiceui.VoiceViewUtil;

import voice.view.VoiceViewHost;
import voice.view.VoiceViewPresenter;

public class VoiceViewCallback implements VoiceViewPresenter.PresenterListener{
    @Override
    public void onListening(VoiceViewHost host) {

    }

    @Override
    public void onThinking(VoiceViewHost host) {
        if (host != null) {
            VoiceViewUtil.showThinking(host.getVoiceViewParent());
        }
    }

    @Override
    public void onSpeakingEnd(VoiceViewHost host) {
        if (host != null) {
            VoiceViewUtil.resetVoiceView(host.getVoiceViewParent());
        }
    }

    @Override
    public void onClose(VoiceViewHost host, int flag) {
        if (host != null) {
            VoiceViewUtil.resetVoiceView(host.getVoiceViewParent());
        }
    }
}
