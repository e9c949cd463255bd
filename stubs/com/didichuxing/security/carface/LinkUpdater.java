// Stand-in for the car-face SDK's detector; it holds the frames kept for upload.
package com.didichuxing.security.carface;

import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;

public class LinkUpdater {

    /** One kept frame: its result and image bytes. */
    public static class DetectFrame {
        public final CarFaceResultBean detectResultBean;
        public final byte[] data;

        public DetectFrame(CarFaceResultBean detectResultBean, byte[] data) {
            this.detectResultBean = detectResultBean;
            this.data = data;
        }
    }
}
