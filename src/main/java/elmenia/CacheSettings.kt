package elmenia

/**
 * Which steps of NAT64 detection run; all are on unless turned off.
 */
object CacheSettings {
    @JvmStatic
    var ipv6OnlyCheckEnabled = true

    @JvmStatic
    var nat64CheckEnabled = true

    @JvmStatic
    var strictPrefixCheckEnabled = true

    @JvmStatic
    fun isIpv6OnlyCheckEnabled(): Boolean = ipv6OnlyCheckEnabled

    @JvmStatic
    fun isNat64CheckEnabled(): Boolean = nat64CheckEnabled

    @JvmStatic
    fun isStrictPrefixCheckEnabled(): Boolean = strictPrefixCheckEnabled
}
