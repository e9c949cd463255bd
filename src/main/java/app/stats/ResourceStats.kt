package app.stats

/**
 * 资源统计相关常量：命中 / 未命中
 */
const val RES_STAT_HIT = 1
/**
 * Miss is 0 and hit is 1, so summing recorded values gives the hit count.
 */
const val RES_STAT_MISS = 0
