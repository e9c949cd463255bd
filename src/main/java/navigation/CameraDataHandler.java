package navigation;

/**
 * Receives a route's camera (speed camera) data from NavigationRoute.getCameraData.
 */
public interface CameraDataHandler {
}
