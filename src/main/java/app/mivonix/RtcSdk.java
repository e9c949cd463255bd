/*
 * Defines the RTC client contract: init takes the application, a session, a bridge and a failure
 * reporter, release ends it, and setters change the bridge, tracker, call id, mute and speaker
 * state.
 */
package app.mivonix;

import android.app.Application;

import com.didiglobal.aivoiceagentkit.bridge.AIVoiceAgentKitBridge;

public interface RtcSdk {

    void init(Application application,
            RtcSession council,
            AIVoiceAgentKitBridge bridge,
            InitFailureReporter reporter);

    void release();

    void setBridge(AIVoiceAgentKitBridge bridge);

    void setListener(CalloutTracker tracker);

    void setCallId(String callId);

    void setMuted(boolean muted);

    void setSpeakerOn(boolean on);
}
