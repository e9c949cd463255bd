/*
 * Callback that receives a scene by its string name.
 */
package driver.scene;

import annotation.ApiMarker;

@ApiMarker
public interface SceneListener {
    void onScene(String sceneName);
}
