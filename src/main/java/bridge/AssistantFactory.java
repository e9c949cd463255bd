/*
 * Service contract, looked up by SpiLoader through ServiceFinder, that builds an AssistantHandle
 * from a context, app id and bundle.
 */
package bridge;

import android.content.Context;
import android.os.Bundle;

import com.didi.map.sdk.assistant.orange.AssistantHandle;

import serviceapi.ApiMarker;

@ApiMarker
public interface AssistantFactory {

    AssistantHandle createAssistant(Context context, String appId, Bundle bundle);
}
