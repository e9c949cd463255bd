// Stand-in for the AI assistant SDK's data model (com.didi.sdk.business.core.ai_assistant.model):
// whether a satisfaction survey should pop up, with its options.
package com.didi.sdk.business.core.ai_assistant.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

public class AiSurveyResponse extends BaseNetResponse {
    public AiSurveyData data;
}
