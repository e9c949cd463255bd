// Stand-in for the map voice-assistant SDK's bubble text item
// (com.didi.map.sdk.assistant.net.bubble.TextContent).
package com.didi.map.sdk.assistant.net.bubble;

public class TextContent {
    public String text;
    public int showTime;

    public TextContent(String text, int showTime) {
        this.text = text;
        this.showTime = showTime;
    }
}
