/*
 * Receives the GuideView that a capture guide will work with.
 */
package app.guide.capture;

import base.BaseListener;

public interface CaptureAttachListener extends BaseListener {
    void attachView(GuideView view);
}
