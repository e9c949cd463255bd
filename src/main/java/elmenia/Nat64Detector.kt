/*
 * Runs a chain of NAT64 checks on a link and saves a snapshot of the result. Each enabled check
 * that fails stops the chain early. The finally block still saves the partial result on early
 * returns and on thrown errors, with the error message recorded.
 */
package elmenia

import android.net.LinkProperties
import com.didiglobal.teemo.ipstack.Nat64PrefixUtil

internal object Nat64Detector {
    fun detect(linkProperties: LinkProperties?) {
        val res = DetectResult()
        try {
            // When this check is disabled, isIpv6Only keeps its default and the chain goes on.
            if (CacheSettings.isIpv6OnlyCheckEnabled()) {
                res.isIpv6Only = Ipv6OnlyChecker.isIpv6Only(linkProperties)
                // 判断不是Ipv6 Only不继续检测
                if (!res.isIpv6Only) {
                    return
                }
            }

            if (CacheSettings.isNat64CheckEnabled()) {
                res.isNat64 = Nat64Checker.check(linkProperties)
                // 判断不是Nat64不继续检测
                if (!res.isNat64) {
                    return
                }
            }

            val nat64Prefix = Nat64PrefixUtil()
            res.isDetected = nat64Prefix.detectPrefix(linkProperties)
            if (!CacheSettings.isStrictPrefixCheckEnabled()) {
                res.isDetected = false
            }
            // Prefix and source are copied whether or not detection succeeded.
            res.prefix = nat64Prefix.prefix
            res.source = nat64Prefix.source
        } catch (e: Throwable) {
            res.message = e.message ?: ""
        } finally {
            CacheManager.save(res.snapshot())
        }
    }
}
