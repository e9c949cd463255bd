/*
 * Service interface that builds an Assistant from a context, scene id and Bundle.
 */
package app.assistant;

import android.content.Context;
import android.os.Bundle;

import spi.annotation.ApiMarker;

@ApiMarker
public interface AssistantFactory {
    Assistant create(Context context, String sceneId, Bundle data);
}
