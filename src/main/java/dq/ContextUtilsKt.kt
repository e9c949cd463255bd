/*
 * Unwraps one theme-wrapper layer from a Context. Activities are platform theme wrappers
 * themselves, so they are checked first and returned as they are.
 */
package dq

import android.app.Activity
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

fun Context.unwrapBaseContext() = when (this) {
  is Activity -> this
  is ContextThemeWrapper -> baseContext
  is android.view.ContextThemeWrapper -> baseContext
  else -> this
}
