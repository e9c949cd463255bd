// Stand-in for the AI assistant SDK's data model (com.didi.sdk.business.core.ai_assistant.model):
// the server's answer to a like/dislike on a reply.
package com.didi.sdk.business.core.ai_assistant.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

public class AiFeedbackResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public int is_selected;
    }
}
