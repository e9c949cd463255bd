package com.peltelin.driver.util

/** Heap memory of this process, read from the runtime. */

/** Memory the heap has in use, in kilobytes. */
fun getConsumeMem(): Long {
    val rt = Runtime.getRuntime()
    return (rt.totalMemory() - rt.freeMemory()) / 1024
}

/** Memory the heap can still take before reaching its limit, in bytes. */
fun getAvailMem(): Long {
    val rt = Runtime.getRuntime()
    return rt.maxMemory() - (rt.totalMemory() - rt.freeMemory())
}

/** The heap's limit, in bytes. */
fun getTotalMem(): Long = Runtime.getRuntime().maxMemory()
