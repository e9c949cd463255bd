// Stand-in for the map voice-assistant SDK's scene host (voiceview.VoiceHost): how long the host
// keeps a wake scene.
package voiceview;

public interface VoiceHost {
    long getRemainTime();
}
