package com.didiglobal.teemo

internal class WeakNetConfig {
    //用于限制失败请求的上限
    var failedRequestRTT: Int = 7_000
        get() = field.coerceAtLeast(1_000)
    //RTT缓存中最大并发值上限
    val rttMaxCache: Int = 30
        get() = field.coerceAtLeast(10)

    //RTT评估值半衰减时间
    val rttHalfLife: Int = 15_000
        get() = field.coerceAtLeast(5_000)

    //echo rtt 转换系数
    val transRTTCoefficient: Double = 1.0
        get() = field.coerceAtLeast(0.1)

    //HTTP弱网阈值
    var httpRttThreshold: Int = 500
        get() = field.coerceAtLeast(100)

    //长链弱网阈值
    var transRttThreshold: Int = 500
        get() = field.coerceAtLeast(100)

    //top application rtt update interval
    var updateInterval: Int = 7_000
        get() = field.coerceAtLeast(1_000)

    //rtt_cnt达到该值进行top application rtt的更新
    var updateRttCount: Int = 10
        get() = field.coerceAtLeast(5)

    //top application rtt比当前RTT评估值高10ms,才更新TOP rtt
    var updateRttDiff: Int = 10
        get() = field.coerceAtLeast(5)

    var rttEffectiveTimeMax: Int = 10_000
        get() = field.coerceAtLeast(1_000)

    //HTTP RTT的计算 HTTP body消息不过大，否则认为该RTT有效性不强
    var httpRttEffectiveBodySize: Int = 512 * 1024
        get() = field.coerceAtLeast(1024)
}
