/*
 * Collects the URL-decoded keys and values of a URL's query into two "&"-delimited strings, which
 * are returned as a pair.
 */
package urlparse

import android.text.TextUtils
import java.net.URLDecoder

fun splitKeysAndValues(url: String): Array<String> {
    val results = arrayOf("", "")
    // An empty URL gives two empty strings, while a URL with no query gives "&" for both.
    if (TextUtils.isEmpty(url)) {
        return results
    }
    var keysSB = StringBuilder("&")
    var valuesSB = StringBuilder("&")
    val qPos = url.indexOf("?")
    if (qPos >= 0 && url.length > qPos + 1) {
        val query = url.substring(qPos + 1)

        val arr = query.split("&".toRegex()).toTypedArray()
        var idx: Int
        var len: Int
        var query_parmams: String
        var decoded_params: String
        for (str in arr) {
            idx = str.indexOf("=")
            len = idx + 1

            // A pair with no "=" or an empty value is skipped entirely. For example,
            // "x=1&y=&z%20=2" gives keys "&x&z &" and values "&1&2&".
            if (idx >= 0 && str.length > len) {

                // A decode failure drops only that key, so the keys and values can fall out of
                // step.
                try {
                    query_parmams = str.substring(0, idx)
                    decoded_params = URLDecoder.decode(query_parmams, "UTF-8")
                    // An empty key such as in "=5" is dropped, while its value is still kept.
                    if (!TextUtils.isEmpty(decoded_params)) {
                        keysSB.append(decoded_params)
                        keysSB.append("&")
                    }
                } catch (e: Throwable) {
                    // ignored
                }

                try {
                    query_parmams = str.substring(len)
                    decoded_params = URLDecoder.decode(query_parmams, "UTF-8")
                    if (!TextUtils.isEmpty(decoded_params)) {
                        valuesSB.append(decoded_params)
                        valuesSB.append("&")
                    }
                } catch (e: Throwable) {
                    // ignored
                }

            }
        }
    }

    results[0] = keysSB.toString()
    results[1] = valuesSB.toString()

    return results
}
