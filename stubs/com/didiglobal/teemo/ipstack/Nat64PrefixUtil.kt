// Stand-in for the teemo SDK's NAT64 prefix finder (com.didiglobal.teemo.ipstack.Nat64PrefixUtil):
// takes the prefix the system found for the link.
package com.didiglobal.teemo.ipstack

import android.net.LinkProperties

class Nat64PrefixUtil {
    var prefix: String? = null
    var source: String? = null

    fun detectPrefix(linkProperties: LinkProperties?): Boolean {
        val p = linkProperties?.nat64Prefix ?: return false
        prefix = p.toString()
        source = "link_properties"
        return true
    }
}
