/*
 * Resolves a set of host names through an HTTP DNS endpoint and hands the records to a callback.
 * resolve builds a POST request from HttpDnsManager.config and queues it on the configured OkHttp
 * client. The answer arrives asynchronously through OkHttp's Callback. Every failure path reports
 * an empty list rather than throwing, but a missing config makes the !! throw at the call itself.
 */
package solrofen

import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.lolly.data.DnsRecord
import com.didiglobal.lolly.data.DnsResponse

import java.io.IOException

import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

object HttpSender {

    const val tag = "HttpSender"

    @JvmStatic
    fun resolve(list: Set<String>, dnsCallback: (List<DnsRecord>) -> Unit) {
        // An empty set returns at once, so the callback then runs synchronously on the caller's
        // thread.
        if (list.isEmpty()) {
            dnsCallback(arrayListOf())
            return
        }
        val urlBuilder = StringBuilder()
        val conf = HttpDnsManager.config!!
        urlBuilder.append(conf.url).append("?v=1.0.0").append("&ipv6=1")
        val uid = HttpDnsManager.config!!.uid.ifEmpty { null }
        urlBuilder.append("&uid=").append(uid)
        // Hosts are joined with single spaces, e.g. {a.com, b.com} becomes "a.com b.com".
        val hostStr = StringBuilder().apply {
            var isFirst = true
            for (host in list) {
                if (!isFirst) {
                    append(" ")
                }
                append(host)
                isFirst = false
            }
        }.toString()

        val requestBody = FormBody.Builder().add("hosts", hostStr).build()
        val request = Request.Builder().url(urlBuilder.toString()).post(requestBody)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build()

        val client = HttpDnsManager.config!!.client
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.w(tag, "onFailure", e)
                dnsCallback(arrayListOf())
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (response.code == 200) {
                        val json = response.body?.string()
                        val dnsResponse = JsonUtils.gson.fromJson(json, DnsResponse::class.java)
                        // Records with an empty host or a ttl of zero or less are discarded.
                        val records = dnsResponse.dns?.mapNotNull {
                            if (it.host.isNotEmpty() && it.ttl > 0) {
                                it
                            } else {
                                null
                            }
                        }

                        // Success needs HTTP 200, retcode 0 and at least one kept record; anything
                        // else falls through to the empty-list callback below.
                        if (dnsResponse.retcode == 0 && records != null && records.isNotEmpty()) {
                            for (record in records) {
                                // A null or empty ipv6 list is replaced with a new empty list, so
                                // callers always receive a non-null list.
                                if (record.ipv6.isNullOrEmpty()) {
                                    record.ipv6 = arrayListOf()
                                }
                            }
                            dnsCallback(records)
                            return
                        }
                    }
                } catch (e: Exception) {
                    // A parse exception is only logged, and control reaches the empty-list
                    // callback.
                    Logger.w(tag, "onResponse error", e)
                }
                dnsCallback(arrayListOf())
            }
        })
    }
}
