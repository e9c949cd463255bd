package com.didi.sdk.foundation.hybrid

/**
 * Annotations of the hybrid bridge.
 */
class HybridAnnotations {
    /** Names the bridge module a class exports to pages. */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.CLASS)
    annotation class HybridModule(val value: String)
}
