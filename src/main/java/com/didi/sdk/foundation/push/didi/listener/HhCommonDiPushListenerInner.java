package com.didi.sdk.foundation.push.didi.listener;

/**
 * The common pushes of the app's own channel (push type {@link #PUSH_TYPE}); handled like
 * {@link CommonDiPushListenerInner}.
 */
public class HhCommonDiPushListenerInner extends CommonDiPushListenerInner {

    public static final int PUSH_TYPE = 3;

    public HhCommonDiPushListenerInner() {
        super(PUSH_TYPE);
    }
}
