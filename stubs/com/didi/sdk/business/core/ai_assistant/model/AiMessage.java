// Stand-in for the AI assistant SDK's data model (com.didi.sdk.business.core.ai_assistant.model):
// one dialogue message.
package com.didi.sdk.business.core.ai_assistant.model;

public class AiMessage {
    public String dialogueId;
    public String role;
    public String content;
    public String localPath;
    public String boxId;
}
