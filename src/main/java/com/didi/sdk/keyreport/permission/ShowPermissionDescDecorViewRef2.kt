/*
 * Exposes a PermissionDescHost's decorView as a bound mutable property reference. Every access is
 * delegated to the receiver given at construction, and name, owner and signature report the
 * property to reflection.
 */
package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound mutable reference to the decorView property of a PermissionDescHost.
internal class ShowPermissionDescDecorViewRef2(receiver: PermissionDescHost) : MutablePropertyReference0(receiver) {
    override fun get() = (receiver as PermissionDescHost).decorView

    /**
     * A null argument throws a NullPointerException at !!, leaving decorView unchanged.
     */
    override fun set(value: Any?) {
        (receiver as PermissionDescHost).decorView = (value as ViewGroup?)!!
    }

    override val name: String
        get() = "decorView"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PermissionDescHost::class.java)

    override fun getSignature(): String = "getDecorView()Landroid/view/ViewGroup;"
}
