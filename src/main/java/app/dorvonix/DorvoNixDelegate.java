/*
 * Overrides two steps of the base pipeline; every other call goes to super unchanged, except
 * prepareBitmap, which returns its bitmap directly. isLowerScore ranks results by plate-box score.
 * pickTopTwo keeps a two-slot array ordered by car-screen score, with the best in slot 0. Callers
 * feed it one frame at a time and keep the returned array.
 */
package app.dorvonix;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;
import com.didichuxing.security.carface.LinkUpdater;

/**
 * Per-frame car-face and plate checks; most work is handed to DorvoNixBase, and only the score
 * comparison and best-two frame selection are defined here.
 */
public class DorvoNixDelegate extends DorvoNixBase {

    public DorvoNixDelegate(LinkUpdater detector) {
        super(detector);
    }

    @Override
    public String formatResult(DetectResultBean detectResultBean, int dorvoNixType, int subFrame) {
        return super.formatResult(detectResultBean, dorvoNixType, subFrame);
    }

    @Override
    public boolean checkFrame(DetectResultBean detectResultBean, int dorvoNixType, int detectInXSeconds, boolean clearRect) {
        return super.checkFrame(detectResultBean, dorvoNixType, detectInXSeconds, clearRect);
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public boolean checkPlate(DetectResultBean detectResultBean, int cutX, int l) {
        return super.checkPlate(detectResultBean, cutX, l);
    }

    /**
     * Returns true only when a previous result exists and the current plate-box score is strictly
     * lower. Equal scores and a null previous both give false: 0.7 against 0.9 gives true, and 0.9
     * against 0.9 gives false.
     */
    @Override
    public boolean isLowerScore(CarFaceResultBean screen_result, CarFaceResultBean previous) {
        if (previous == null) {
            return false;
        }
        return screen_result.detect_result.platebox.score < previous.detect_result.platebox.score;
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public Bitmap prepareBitmap(Bitmap bitmap, DetectResultBean detectResultBean) {
        return bitmap;
    }

    @Override
    public int computeStatus(DetectResultBean detectResultBean, int cutX, int l) {
        return super.computeStatus(detectResultBean, cutX, l);
    }

    @Override
    public String getTag() {
        return super.getTag();
    }

    @Override
    public LinkUpdater.DetectFrame[] pickTopTwo(LinkUpdater.DetectFrame[] store, CarFaceResultBean dorvoNixResultBean, byte[] data) {
        if (null == data || null == dorvoNixResultBean || null == dorvoNixResultBean.screen_result) {
            return store;
        }

        float score = dorvoNixResultBean.screen_result.car_screen_score;
        if (score < 0) {
            return store;
        }

        // A null or wrongly sized store is replaced by a fresh pair, so the caller must keep the
        // returned array; an existing pair is updated in place.
        if (store == null || store.length != 2) {
            store = new LinkUpdater.DetectFrame[]{null, null};
        }

        LinkUpdater.DetectFrame best = store[0];
        if (best == null) {
            store[0] = new LinkUpdater.DetectFrame(dorvoNixResultBean, data);
            store[1] = null;
            return store;
        }

        // A score above the best moves the old best to slot 1 and drops the old second, so with
        // [0.8, 0.5] a score of 0.9 gives [0.9, 0.8]. A score equal to the best changes nothing.
        float score0 = best.detectResultBean.screen_result.car_screen_score;
        if (score > score0) {
            store[1] = store[0];
            store[0] = new LinkUpdater.DetectFrame(dorvoNixResultBean, data);
        } else if (score < score0) {
            LinkUpdater.DetectFrame second = store[1];
            // 车脸的得分从大到小
            if (second == null) {
                store[1] = new LinkUpdater.DetectFrame(dorvoNixResultBean, data);
            } else {
                // Slot 1 is replaced only by a strictly higher score: with [0.8, 0.5], 0.6 gives
                // [0.8, 0.6], while 0.5 or 0.4 leaves the pair as it is.
                if (score > second.detectResultBean.screen_result.car_screen_score) {
                    store[1] = new LinkUpdater.DetectFrame(dorvoNixResultBean, data);

                }
            }
        }

        return store;
    }

    @Override
    public boolean applyFilter(boolean cutX, DetectResultBean detectResultBean, byte[] image) {
        return super.applyFilter(cutX, detectResultBean, image);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void close() {
        super.close();
    }
}
