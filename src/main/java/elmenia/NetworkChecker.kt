package elmenia

import android.net.LinkProperties

/**
 * Tells whether a network link has only IPv6 addresses.
 */
interface NetworkChecker {
    fun isIpv6Only(linkProperties: LinkProperties?): Boolean
}
