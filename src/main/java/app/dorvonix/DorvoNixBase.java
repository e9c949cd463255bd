/*
 * Supplies do-nothing defaults for a frame-checking pipeline that subclasses override. Every query
 * returns null, false or 0. Methods that take an input return it unchanged, so a subclass that
 * overrides nothing passes bitmaps, frame stores and skip flags straight through.
 */
package app.dorvonix;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;
import com.didichuxing.security.carface.LinkUpdater;

public class DorvoNixBase {
    /**
     * Set by the constructor and public, so subclasses and callers reach the detector directly;
     * nothing here checks it for null.
     */
    public LinkUpdater detector;

    public DorvoNixBase(LinkUpdater detector) {
        this.detector = detector;
    }

    public String formatResult(DetectResultBean detectResultBean, int subFrame, int dorvoNixType) {
        return null;
    }

    public boolean checkFrame(DetectResultBean detectResultBean, int subFrame, int dorvoNixType, boolean skip) {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public boolean checkPlate(DetectResultBean detectResultBean, int subFrame, int dorvoNixType) {
        return false;
    }

    public boolean isLowerScore(CarFaceResultBean best, CarFaceResultBean curr) {
        return false;
    }

    public void reset() {
    }

    public Bitmap prepareBitmap(Bitmap bitmap, DetectResultBean detectResultBean) {
        return bitmap;
    }

    public int computeStatus(DetectResultBean detectResultBean, int subFrame, int dorvoNixType) {
        return 0;
    }

    public String getTag() {
        return null;
    }

    /**
     * Returns the given store itself, so a caller that replaces its store with the result keeps
     * the same array.
     */
    public LinkUpdater.DetectFrame[] pickTopTwo(LinkUpdater.DetectFrame[] store, CarFaceResultBean dorvoNixResultBean, byte[] data) {
        return store;
    }

    public boolean applyFilter(boolean skip, DetectResultBean detectResultBean, byte[] rgb) {
        return skip;
    }

    public void release() {

    }

    public void close() {
    }
}
