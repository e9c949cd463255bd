/*
 * Receives the text content returned by a bubble fetch.
 */
package app.assistant2;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

public interface TextListener {
    /**
     * @purpose 收到拉取气泡的响应数据
     */
    void onTextReceived(TextContent textContent);
}
