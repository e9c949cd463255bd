// Stand-in for the OCR SDK's capture controller: the capture's manager and the tip line it shows
// (handed to the tip listener, the capture screen).
package com.didichuxing.security.ocr;

public class DetectController {

    public interface TipListener {
        void onTip(String tip, int type);
    }

    private final DetectManager detectManager;
    private TipListener tipListener;
    private String lastTip;

    public DetectController(DetectManager detectManager) {
        this.detectManager = detectManager;
    }

    public DetectManager getDetectManager() {
        return detectManager;
    }

    public void setTipListener(TipListener listener) {
        tipListener = listener;
    }

    public void showTip(String tip, int type) {
        lastTip = tip;
        if (tipListener != null) {
            tipListener.onTip(tip, type);
        }
    }

    public String getLastTip() {
        return lastTip;
    }
}
