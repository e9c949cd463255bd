// Stand-in for the map voice-assistant SDK's action answer
// (com.didi.map.sdk.assistant.net.action.ActionResult): the action the server picked for a spoken
// command, its JSON parameters and the text to speak; the text spoken when the action is skipped
// and the tip that keeps a multi-turn dialogue listening, and the text spoken when it fails.
package com.didi.map.sdk.assistant.net.action;

import com.didi.map.sdk.assistant.net.Envelope;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

@JsonAdapter(ActionResult.Reader.class)
public class ActionResult {
    public String action;
    public String params;
    public String ttsText;
    public String actionSkipTts;
    public String keepListenTip;
    public String actionFailTts;

    public ActionResult() {
    }

    public ActionResult(String action, String params, String ttsText) {
        this.action = action;
        this.params = params;
        this.ttsText = ttsText;
    }

    @Override
    public String toString() {
        return "ActionResult{" + action + ", " + params + ", " + ttsText + "}";
    }

    /** Reads the answer from the server's envelope (Envelope). */
    static final class Reader implements JsonDeserializer<ActionResult> {
        @Override
        public ActionResult deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject d = Envelope.data(json);
            ActionResult r = new ActionResult(Envelope.string(d, "action"), Envelope.string(d, "params"),
                    Envelope.string(d, "ttsText"));
            r.actionSkipTts = Envelope.string(d, "actionSkipTts");
            r.keepListenTip = Envelope.string(d, "keepListenTip");
            r.actionFailTts = Envelope.string(d, "actionFailTts");
            return r;
        }
    }
}
