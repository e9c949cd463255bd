// Stand-in for the lolly HTTP-DNS SDK's manager (com.didiglobal.lolly.HttpDnsManager): holds the
// config the host app set (resolve url, user id, OkHttp client).
package com.didiglobal.lolly

import okhttp3.OkHttpClient

object HttpDnsManager {
    @JvmStatic
    var config: HttpDnsConfig? = null
}

class HttpDnsConfig(val url: String, val uid: String, val client: OkHttpClient)
