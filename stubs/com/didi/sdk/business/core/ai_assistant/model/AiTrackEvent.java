// Stand-in for the AI assistant SDK's data model (com.didi.sdk.business.core.ai_assistant.model):
// a tracking event a card asks for.
package com.didi.sdk.business.core.ai_assistant.model;

import java.util.Map;

public interface AiTrackEvent {
    String eventName();

    Map<String, Object> params();
}
