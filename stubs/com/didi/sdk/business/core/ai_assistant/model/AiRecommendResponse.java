// Stand-in for the AI assistant SDK's data model (com.didi.sdk.business.core.ai_assistant.model):
// suggested questions.
package com.didi.sdk.business.core.ai_assistant.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

public class AiRecommendResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public List<String> questions;
    }
}
