package com.didi.sdk.business.api;

import android.content.Context;

/** What face verification runs in. */
public interface FaceVerifyContext {
    Context getContext();
}
