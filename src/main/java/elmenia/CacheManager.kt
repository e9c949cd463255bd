package elmenia

/**
 * Keeps the latest NAT64 detection result.
 */
object CacheManager {
    @Volatile
    @JvmStatic
    var last: DetectResult? = null
        private set

    @JvmStatic
    fun save(result: DetectResult) {
        last = result
    }
}
