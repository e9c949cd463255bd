package com.didi.drn.core

/**
 * How an RN instance is set up.
 */
class DRNInstanceConfig {
    /** Whether an instance loads one bundle or the common bundle plus business modules. */
    enum class DRNInstanceLoadMode {
        SINGLE_BUNDLE,
        MULTI_MODULE
    }
}
