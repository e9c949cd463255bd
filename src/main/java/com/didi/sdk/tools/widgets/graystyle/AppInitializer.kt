/*
 * Contract for a setup step that runs against the Application.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

interface AppInitializer {
    fun initialize(app: Application)
}
