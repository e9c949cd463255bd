// Stand-in for the map voice-assistant SDK's bubble tips answer (com.didi.map.sdk.assistant.net.bubble.BubbleContent).
package com.didi.map.sdk.assistant.net.bubble;

import com.didi.map.sdk.assistant.net.Envelope;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

@JsonAdapter(BubbleContent.Reader.class)
public class BubbleContent {
    public List<TextContent> texts;

    @Override
    public String toString() {
        return "BubbleContent{" + texts + "}";
    }

    /** Reads the answer from the server's envelope (Envelope). */
    static final class Reader implements JsonDeserializer<BubbleContent> {
        @Override
        public BubbleContent deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            BubbleContent c = new BubbleContent();
            c.texts = Envelope.list(Envelope.data(json), "texts", new TypeToken<List<TextContent>>() { });
            return c;
        }
    }
}
