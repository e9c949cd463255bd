package com.didi.sdk.business.api;

import android.app.Application;
import android.content.res.Configuration;

/**
 * The Application's lifecycle, dispatched by name through app.common2.LifecycleDispatcher to the
 * app's listener class (pd.app.DriverApplicationLifecycleListener), so the Application needs no
 * compile-time link to the initializers it runs.
 */
public interface ApplicationLifecycleListener {

    /** Application.onCreate, after the instance is set. */
    void onCreate(Application application);

    /** The driver's privacy consent: at start when given before, else when given. */
    void onPrivacyAccepted(Application application);

    void onConfigurationChanged(Application application, Configuration newConfig);
}
