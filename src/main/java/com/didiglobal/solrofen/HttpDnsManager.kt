package com.didiglobal.solrofen

/**
 * State of the HTTP-DNS worker: when it was set up and whether a task on its thread has failed.
 */
object HttpDnsManager {
    @JvmStatic
    @Volatile
    var threadError = false

    @JvmStatic
    var initTime = System.currentTimeMillis()
}
