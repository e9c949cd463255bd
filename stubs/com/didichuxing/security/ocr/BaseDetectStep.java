// Stand-in for the OCR SDK's capture step: entering it plays its sound and shows its placement
// tip.
package com.didichuxing.security.ocr;

public abstract class BaseDetectStep {
    protected final DetectController controller;

    public BaseDetectStep(DetectController controller) {
        this.controller = controller;
    }

    public void enter() {
        playStepSound();
        showPlacementTip();
    }

    public abstract void playStepSound();

    public abstract void showPlacementTip();
}
