package com.didi.map.sdk.assistant.orange;

import com.didi.map.sdk.assistant.business.EventTracker;
import com.didi.map.sdk.assistant.net.action.ActionResult;

/** Reports how an assistant action ended. */
public final class ActionResultReporter {
    private ActionResultReporter() {
    }

    /** status: how it ended (3: done by the page); skipTts: the text spoken instead of the action. */
    public static void report(ActionResult result, String sessionId, int status, String skipTts) {
        EventTracker.event("map_voice_action_result").addParam("action", result.action)
                .addParam("session_id", sessionId).addParam("status", status)
                .addParam("skip_tts", skipTts).addParam("fail_tts", result.actionFailTts).track();
    }
}
