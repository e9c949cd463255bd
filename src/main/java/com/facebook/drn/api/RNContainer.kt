/*
 * Contract for a page container: nullable-Activity lifecycle callbacks, a Boolean-returning
 * reload, error display through a delegate, and page info as JSON.
 */
package com.facebook.drn.api

import android.app.Activity
import android.content.Context

import org.json.JSONObject

interface RNContainer {
    fun onResume(activity: Activity?)

    fun onPause(activity: Activity?)

    fun onDestroy(activity: Activity?)

    fun reload(context: Context, reason: String): Boolean

    fun showErrorView(errorViewDelegate: ErrorViewDelegate)

    fun acquirePageInfo(): JSONObject
}
