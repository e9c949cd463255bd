package app.stats

/**
 * Load statistics of one web resource request: time spent in interceptors and in the whole
 * interception, and whether a loader hit ([RES_STAT_HIT]) or missed ([RES_STAT_MISS]).
 */
class ResourceLoadStats {
    var loaderTime = 0L
        private set
    var loadTime = 0L
        private set
    var hit = RES_STAT_MISS
        private set

    fun recordTime(costMs: Long) {
        loaderTime += costMs
    }

    fun recordHit(hit: Int) {
        this.hit = hit
    }

    fun addLoadTime(costMs: Long) {
        loadTime += costMs
    }
}
