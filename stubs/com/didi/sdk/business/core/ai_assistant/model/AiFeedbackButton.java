// Stand-in for the AI assistant SDK's data model (com.didi.sdk.business.core.ai_assistant.model):
// a feedback button under a reply.
package com.didi.sdk.business.core.ai_assistant.model;

public class AiFeedbackButton {
    public String key;
    public String value;
}
