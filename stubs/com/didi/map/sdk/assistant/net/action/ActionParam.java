// Stand-in for the map voice-assistant SDK's action request (com.didi.map.sdk.assistant.net.action.ActionParam):
// the spoken text and its NLP result on top of the common fields.
package com.didi.map.sdk.assistant.net.action;

import com.didi.map.sdk.assistant.net.CommonParam;

public class ActionParam extends CommonParam {
    public String rawText;
    public String nlpRes;
}
