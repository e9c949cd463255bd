package com.facebook.drawable.base

/**
 * Implemented by drawables that can drop their caches.
 */
interface DrawableWithCaches {
    fun dropCaches()
}
