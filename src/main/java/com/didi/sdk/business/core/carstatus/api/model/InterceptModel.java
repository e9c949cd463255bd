package com.didi.sdk.business.core.carstatus.api.model;

import com.didi.sdk.business.api.DialogServiceProvider;

import java.io.Serializable;

/** The server's general intercept data an order carries (general_intercept_data); kept with the order. */
public class InterceptModel implements Serializable {
    /** 1..3 a dialog (info), 4 an interrupt page, 5 face verification, 7 the microphone permission guide. */
    public int type;
    public DialogServiceProvider.DialogInfo info;
    public OtherData otherData;

    /** What the page (4) and face verification (5) intercepts need. */
    public static class OtherData implements Serializable {
        public String interruptUrl;
        public int bizCode;
        public String faceSession;
    }
}
