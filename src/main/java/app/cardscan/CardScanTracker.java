/*
 * Sends the card scan flow's analytics events through the imported SDK's trackEvent, one fixed
 * event name per method. A single shared instance is reached through getInstance.
 */
package app.cardscan;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class CardScanTracker {

    public static CardScanTracker getInstance() {
        return TrackerHolder.getInstance();
    }

    public void trackConfirmClick() {
        Omega.trackEvent("addBankCard_click_OcrcardNo_confirmBtn");
    }

    public void trackShowModal() {
        Omega.trackEvent("addBankCard_show_OcrcardNoModal");
    }

    /**
     * The state parameter is 1 on success and 0 on failure; timeCost is passed through unchanged.
     */
    public void trackOcrResult(boolean success, long timeCost) {
        Map<String, Object> params = new HashMap<>();
        params.put("state", success ? 1 : 0);
        params.put("time", timeCost);
        Omega.trackEvent("addBankCard_ocr_result", params);
    }

    public void trackEnterOcrPage() {
        Omega.trackEvent("addBankCard_enter_OCR_page");
    }

    public void trackSwitchClick() {
        Omega.trackEvent("addBankCard_click_switchBtn");
    }

    /**
     * The instance is built when this holder class is first initialized, on the first getInstance
     * call.
     */
    public static class TrackerHolder {
        public static CardScanTracker instance = new CardScanTracker();

        static public CardScanTracker getInstance() {
            return instance;
        }
    }
}
