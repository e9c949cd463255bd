// Stand-in for the map voice-assistant SDK's listening tips answer (com.didi.map.sdk.assistant.net.listening.ListeningContent):
// the hint phrases shown while listening.
package com.didi.map.sdk.assistant.net.listening;

import com.didi.map.sdk.assistant.net.Envelope;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

@JsonAdapter(ListeningContent.Reader.class)
public class ListeningContent {
    public List<String> texts;

    @Override
    public String toString() {
        return "ListeningContent{" + texts + "}";
    }

    /** Reads the answer from the server's envelope (Envelope). */
    static final class Reader implements JsonDeserializer<ListeningContent> {
        @Override
        public ListeningContent deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            ListeningContent c = new ListeningContent();
            c.texts = Envelope.list(Envelope.data(json), "texts", new TypeToken<List<String>>() { });
            return c;
        }
    }
}
