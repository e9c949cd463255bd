package com.didi.sdk.foundation.push.didi.listener;

/**
 * The message-center pushes of the app's own channel (push type {@link #PUSH_TYPE}); handled like
 * {@link DmcDiPushListenerInner}.
 */
public class HhDmcDiPushListenerInner extends DmcDiPushListenerInner {

    public static final int PUSH_TYPE = 4;

    public HhDmcDiPushListenerInner() {
        super(PUSH_TYPE);
    }
}
