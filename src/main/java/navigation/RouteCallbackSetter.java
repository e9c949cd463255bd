/*
 * Single-method contract through which an AttachResult is handed to an implementer.
 */
package navigation;

public interface RouteCallbackSetter {

    void setCallback(AttachResult attach);
}
