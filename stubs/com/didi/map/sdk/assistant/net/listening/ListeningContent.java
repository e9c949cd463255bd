// Stand-in for the map voice-assistant SDK's listening tips answer (com.didi.map.sdk.assistant.net.listening.ListeningContent):
// the hint phrases shown while listening.
package com.didi.map.sdk.assistant.net.listening;

import java.util.List;

public class ListeningContent {
    public List<String> texts;

    @Override
    public String toString() {
        return "ListeningContent{" + texts + "}";
    }
}
