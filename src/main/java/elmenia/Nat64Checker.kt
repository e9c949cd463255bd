package elmenia

import android.net.LinkProperties

/**
 * A link is behind NAT64 when the system has found a NAT64 prefix for it.
 */
internal object Nat64Checker {
    fun check(linkProperties: LinkProperties?): Boolean {
        return linkProperties?.nat64Prefix != null
    }
}
