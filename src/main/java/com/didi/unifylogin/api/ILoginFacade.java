/*
 * Contract for starting the login SDK, given an Android Context and a LoginInitParam.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ILoginFacade {

    /**
     * init SDK
     * @param context Context
     */
    void init(@NonNull Context context, @NonNull LoginInitParam loginInitParam);

}
