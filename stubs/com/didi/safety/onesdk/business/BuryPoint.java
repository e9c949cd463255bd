// Stand-in for the onesdk tracking point: each track call goes out as one Omega event carrying
// the flow's parameters (y0 is the capture-result event; its scrambled name is kept as the SDK
// ships it).
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.business.model.RandomPositionParam;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class BuryPoint {

    public static class Params {
        public String oneId;
        public String token;
        public int bizCode;
        public String cardArray;
        public String collectCard;
        public String pageId;
        public int product;
    }

    private final Params params;

    public BuryPoint(Params params) {
        this.params = params;
    }

    public BuryPoint() {
        this(new Params());
    }

    private Map<String, Object> base() {
        Map<String, Object> m = new HashMap<>();
        m.put("oneId", params.oneId);
        m.put("bizCode", params.bizCode);
        m.put("cardArray", params.cardArray);
        m.put("collectCard", params.collectCard);
        m.put("pageId", params.pageId);
        m.put("product", params.product);
        return m;
    }

    private void track(String event, Map<String, Object> attrs) {
        Map<String, Object> m = base();
        m.putAll(attrs);
        Omega.trackEvent(event, m);
    }

    public void y0(int code, String message, int detectType, long startTime, long endTime,
                   RandomPositionParam position, Map<String, Integer> counts, String result,
                   int errorIndex, int firstFlag, int secondFlag, int errorStatus) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("detectType", detectType);
        m.put("startTime", startTime);
        m.put("endTime", endTime);
        if (position != null) {
            m.put("position", position.x + "," + position.y + "," + position.width + "," + position.height);
        }
        m.put("counts", counts);
        m.put("result", result);
        m.put("errorIndex", errorIndex);
        m.put("firstFlag", firstFlag);
        m.put("secondFlag", secondFlag);
        m.put("errorStatus", errorStatus);
        track("tech_jalnovel_detect_result", m);
    }

    public void trackResult(int code) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        track("tech_jalnovel_result", m);
    }

    public void trackExit(int code) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        track("tech_jalnovel_exit", m);
    }

    public void trackNfcStatus(boolean enabled) {
        Map<String, Object> m = new HashMap<>();
        m.put("nfc", enabled ? 1 : 0);
        track("tech_jalnovel_nfc_status", m);
    }

    public void trackVoiceStatus(int status) {
        Map<String, Object> m = new HashMap<>();
        m.put("status", status);
        track("tech_jalnovel_voice_status", m);
    }

    public void trackBackClick() {
        track("tech_jalnovel_back_ck", new HashMap<>());
    }

    public void trackPageShow() {
        track("tech_jalnovel_page_sw", new HashMap<>());
    }
}
