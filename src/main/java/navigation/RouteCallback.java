/*
 * Callback that delivers voice messages and text, plus a completion signal.
 */
package navigation;

public interface RouteCallback {

    void onVoiceMessage(VoiceMessage message);

    void onText(String text);

    void onComplete();
}
