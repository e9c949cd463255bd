/*
 * Reports whether a link's addresses are IPv6 only; entries with a null or empty host string are
 * ignored.
 */
package elmenia

import android.net.LinkProperties
import com.peltelin.driver.util.NetUtil
import java.net.Inet6Address

internal object Ipv6OnlyChecker: NetworkChecker {
    override fun isIpv6Only(linkProperties: LinkProperties?): Boolean {
        linkProperties ?: return false
        val ipAddresses = linkProperties.linkAddresses.map { it.address }
        var hasIpv6 = false
        for (ip in ipAddresses) {
            if (NetUtil.getHostAddress(ip).isNullOrEmpty()) {
                continue
            }

            if (ip is Inet6Address) {
                hasIpv6 = true
            } else {
                // Any other address makes the link count as not IPv6 only.
                return false
            }
        }
        // False when no IPv6 address remained, including an empty list.
        return hasIpv6
    }
}
