package app.assistant;

import android.content.Context;
import android.os.Bundle;

/** Provider of app.assistant.AssistantFactory (META-INF/services): the app's TtsAssistant. */
public class TtsAssistantFactory implements AssistantFactory {
    @Override
    public Assistant create(Context context, String sceneId, Bundle data) {
        return new TtsAssistant(context, sceneId, data);
    }
}
