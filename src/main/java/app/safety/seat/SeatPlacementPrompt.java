/*
 * A detection step that plays the recognize-step sound and shows a placement tip whose wording
 * depends on the card config's algoType. Three algoType values fill one shared format string with
 * a fixed seat label. Any other value fills it with the config's own image description. Every tip
 * is shown with 0 as its second argument.
 */
package app.safety.seat;

import com.didichuxing.security.ocr.R;

import util.ResourceUtils;

public class SeatPlacementPrompt extends com.didichuxing.security.ocr.BaseDetectStep {
    /**
     * The controller is handed to the base step, which exposes it as the controller field used by
     * both overrides.
     */
    public SeatPlacementPrompt(com.didichuxing.security.ocr.DetectController controller) {
        super(controller);
    }

    @Override
    public void playStepSound() {
        controller.getDetectManager().playSound("safety_god_sound_step_recognize.mp3");
    }

    @Override
    public void showPlacementTip() {
        // Algorithm types 13, 14 and 15 are the vice seat, back left seat and back right seat
        if (controller.getDetectManager().getCardConfig().algoType == 13) {
            controller.showTip(util.ResourceUtils.getFormattedString(R.string.safety_jalnovel_please_place_in_detect_rect,
                    util.ResourceUtils.getString(R.string.safety_jalnovel_vice_seat)), 0);
        } else if (controller.getDetectManager().getCardConfig().algoType == 14) {
            controller.showTip(util.ResourceUtils.getFormattedString(R.string.safety_jalnovel_please_place_in_detect_rect,
                    util.ResourceUtils.getString(R.string.safety_jalnovel_back_left_seat)), 0);
        } else if (controller.getDetectManager().getCardConfig().algoType == 15) {
            controller.showTip(util.ResourceUtils.getFormattedString(R.string.safety_jalnovel_please_place_in_detect_rect,
                    util.ResourceUtils.getString(R.string.safety_jalnovel_back_right_seat)), 0);
        } else {
            // Any algoType other than 13, 14 or 15 lands here, so the placeholder comes from
            // cardImgDesc rather than a string resource.
            controller.showTip(util.ResourceUtils.getFormattedString(R.string.safety_jalnovel_please_place_in_detect_rect,
                    controller.getDetectManager().getCardConfig().cardImgDesc), 0);
        }
    }
}
