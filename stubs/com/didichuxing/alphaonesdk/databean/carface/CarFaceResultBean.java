// Stand-in for the alpha-one detection SDK's car-face result: the screen (whole car) score and the
// plate box found in the frame.
package com.didichuxing.alphaonesdk.databean.carface;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public class CarFaceResultBean extends DetectResultBean {
    public ScreenResult screen_result;
    public DetectResult detect_result;

    public static class ScreenResult {
        public float car_screen_score;
    }

    public static class DetectResult {
        public PlateBox platebox;
    }

    public static class PlateBox {
        public float score;
    }
}
