// Stand-in for the lolly HTTP-DNS SDK's record (com.didiglobal.lolly.data.DnsRecord): a host's
// IPv4 and IPv6 addresses and their time to live, as the resolve server sends them.
package com.didiglobal.lolly.data

class DnsRecord(
    var host: String = "",
    var ip: List<String>? = null,
    var ipv6: List<String>? = null,
    var ttl: Int = 0
)

class DnsResponse(
    var retcode: Int = -1,
    var dns: List<DnsRecord>? = null
)

class IpRecord(
    var ip: String = "",
    var ttl: Int = 0
)
