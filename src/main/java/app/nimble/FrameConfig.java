/*
 * Contract naming a frame, with FRAME_NAME as a shared constant that implementers may return.
 */
package app.nimble;

public interface FrameConfig {

    String FRAME_NAME = "AppFrameEnd";

    String getFrameName();

}
