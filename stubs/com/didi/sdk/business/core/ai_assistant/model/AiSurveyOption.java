// Stand-in for the AI assistant SDK's data model (com.didi.sdk.business.core.ai_assistant.model):
// one survey answer.
package com.didi.sdk.business.core.ai_assistant.model;

import java.io.Serializable;

public class AiSurveyOption implements Serializable {
    public String key;
    public String text;
    public String label;
    public String description;
}
