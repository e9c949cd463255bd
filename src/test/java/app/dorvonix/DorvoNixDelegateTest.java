package app.dorvonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;
import com.didichuxing.security.carface.LinkUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DorvoNixDelegateTest {

    private static CarFaceResultBean frame(float screen, float plate) {
        CarFaceResultBean b = new CarFaceResultBean();
        b.screen_result = new CarFaceResultBean.ScreenResult();
        b.screen_result.car_screen_score = screen;
        b.detect_result = new CarFaceResultBean.DetectResult();
        b.detect_result.platebox = new CarFaceResultBean.PlateBox();
        b.detect_result.platebox.score = plate;
        return b;
    }

    @Test
    public void keepsTheTwoBestFramesByScreenScore() {
        DorvoNixDelegate d = new DorvoNixDelegate(new LinkUpdater());
        byte[] data = new byte[1];
        CarFaceResultBean a = frame(0.5f, 0f), b = frame(0.9f, 0f), c = frame(0.7f, 0f);
        LinkUpdater.DetectFrame[] store = d.pickTopTwo(null, a, data);
        store = d.pickTopTwo(store, b, data);
        store = d.pickTopTwo(store, c, data);
        assertSame(b, store[0].detectResultBean);
        assertSame(c, store[1].detectResultBean);
        assertSame(store, d.pickTopTwo(store, frame(-1f, 0f), data));
        assertNull(d.pickTopTwo(null, a, null));
    }

    @Test
    public void lowerPlateScoreComparesWithThePrevious() {
        DorvoNixDelegate d = new DorvoNixDelegate(new LinkUpdater());
        assertTrue(d.isLowerScore(frame(0, 0.6f), frame(0, 0.8f)));
        assertFalse(d.isLowerScore(frame(0, 0.6f), null));
        assertEquals(false, d.isLowerScore(frame(0, 0.8f), frame(0, 0.6f)));
    }
}
