// Stands in for the speech SDK's recognition result (com.xiaoju.didispeech.asr.VoiceAsrResult):
// the n-best texts heard and the understood intention.
package com.xiaoju.didispeech.asr;

import java.util.List;

public class VoiceAsrResult {
    public AsrContent asrContent;
    public NluBackend nluBackend;

    public static class AsrContent {
        public List<String> nbest;
    }

    public static class NluBackend {
        public Data data;

        public static class Data {
            public Nlu nlu;
        }

        public static class Nlu {
            public List<ReturnBody> return_body;
        }

        public static class ReturnBody {
            public CustomVars custom_vars;
        }

        public static class CustomVars {
            public String reply_msg;
        }
    }
}
