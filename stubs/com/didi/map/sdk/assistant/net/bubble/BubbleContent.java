// Stand-in for the map voice-assistant SDK's bubble tips answer (com.didi.map.sdk.assistant.net.bubble.BubbleContent).
package com.didi.map.sdk.assistant.net.bubble;

import java.util.List;

public class BubbleContent {
    public List<TextContent> texts;

    @Override
    public String toString() {
        return "BubbleContent{" + texts + "}";
    }
}
