// Stand-in for the AI assistant SDK's data model (com.didi.sdk.business.core.ai_assistant.model):
// the session's past dialogue.
package com.didi.sdk.business.core.ai_assistant.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

public class AiHistoryResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public String session_id;
        public List<AiMessage> list;
    }
}
