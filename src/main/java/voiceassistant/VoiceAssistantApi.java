/*
 * Contract for three asynchronous voice assistant requests: an action built from action
 * parameters, and listening or bubble content built from common parameters. Each request delivers
 * its outcome through a ResultCallback instead of a return value.
 */
package voiceassistant;

import com.didi.map.sdk.assistant.net.CommonParam;
import com.didi.map.sdk.assistant.net.action.ActionParam;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.bubble.BubbleContent;
import com.didi.map.sdk.assistant.net.listening.ListeningContent;

import rpc.ResultCallback;

public interface VoiceAssistantApi {

    void getAction(ActionParam param, ResultCallback<ActionResult> callback);

    void getListeningContent(CommonParam param, ResultCallback<ListeningContent> callback);

    void getBubbleContent(CommonParam param, ResultCallback<BubbleContent> callback);

}
