package com.didiglobal.watermark.view;

import com.didiglobal.watermark.model.WatermarkResponse;

/**
 * State of the watermark over the app's pages: whether it is showing, and the last response it
 * was drawn from.
 */
public final class WatermarkViewManager {

    public static volatile boolean isShowing;
    public static volatile WatermarkResponse latestResponse;

    private WatermarkViewManager() {
    }
}
