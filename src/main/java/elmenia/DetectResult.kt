package elmenia

/**
 * Outcome of one NAT64 detection run.
 */
class DetectResult {
    var isIpv6Only = false
    var isNat64 = false
    var isDetected = false
    var prefix: String? = null
    var source: String? = null
    var message = ""

    fun snapshot(): DetectResult = DetectResult().also {
        it.isIpv6Only = isIpv6Only
        it.isNat64 = isNat64
        it.isDetected = isDetected
        it.prefix = prefix
        it.source = source
        it.message = message
    }
}
