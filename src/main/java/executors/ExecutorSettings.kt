package executors

/**
 * The executors' settings, from the toggle "the_one_executors_config" or from the
 * the_one_executors_config preferences (see ExecutorConfig).
 */
data class ExecutorSettings(
    val cpuCoreOpt: Int,
    val ioMaxSize: Int,
    val cpuCacheSize: Int,
    val keepAliveTime: Long,
    val trace: Boolean,
    val cpuPriority: Int,
    val ioPriority: Int,
    val strategy: Int
)
