package app.safety.seat;

import static org.junit.Assert.assertEquals;

import com.didichuxing.security.ocr.CardConfig;
import com.didichuxing.security.ocr.DetectController;
import com.didichuxing.security.ocr.DetectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appcontext.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class SeatPlacementPromptTest {

    private static DetectController step(int algoType, String desc) {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        CardConfig config = new CardConfig();
        config.algoType = algoType;
        config.cardImgDesc = desc;
        DetectController controller = new DetectController(new DetectManager(RuntimeEnvironment.getApplication(), config));
        new SeatPlacementPrompt(controller).enter();
        return controller;
    }

    @Test
    public void stepNamesTheSeatAndPlaysTheRecognizeSound() {
        DetectController controller = step(14, null);
        assertEquals("Place the rear left seat inside the frame", controller.getLastTip());
        assertEquals("safety_god_sound_step_recognize.mp3", controller.getDetectManager().getLastSound());
    }

    @Test
    public void otherAlgoTypesNameTheCard() {
        assertEquals("Place the licence inside the frame", step(2, "licence").getLastTip());
    }
}
