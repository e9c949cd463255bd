package driver.scene;

/**
 * Base of a scene view bound to its presenter T.
 */
public interface ViewBase<T> {
}
