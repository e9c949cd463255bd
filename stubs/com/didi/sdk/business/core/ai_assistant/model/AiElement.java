// Stand-in for the AI assistant SDK's data model (com.didi.sdk.business.core.ai_assistant.model):
// one element of a reply card (its type, e.g. "text", and its text).
package com.didi.sdk.business.core.ai_assistant.model;

public class AiElement {
    public String type;
    public String text;
}
