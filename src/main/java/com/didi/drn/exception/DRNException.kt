package com.didi.drn.exception

/**
 * Base of the RN container's own failures.
 */
open class DRNException(msg: String) : Exception(msg)
