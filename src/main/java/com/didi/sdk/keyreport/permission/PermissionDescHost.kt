package com.didi.sdk.keyreport.permission

import android.view.ViewGroup

/**
 * Holds the decor view the permission description is shown over (bound through the
 * *PermissionDescDecorViewRef property references).
 */
class PermissionDescHost {
    lateinit var decorView: ViewGroup
}
