package com.didi.sdk.business.core.home.component.widgets.person

import android.content.Context
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The personal center drawer of the V2 home, opened from its title.
 */
class PersonalCenterDrawer(
    private val context: Context,
    private val drawerLayout: DrawerLayout,
    private val content: View,
    private val contentId: Int
) {
    val isOpen: Boolean
        get() = drawerLayout.isDrawerOpen(GravityCompat.START)

    fun open() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    fun onHostStart() {
        content.visibility = View.VISIBLE
    }

    fun release() {
        drawerLayout.closeDrawers()
    }
}
