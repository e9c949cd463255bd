/*
 * Wraps a platform WebView client-certificate request behind ClientCertRequest2 and forwards each
 * call to it through safe calls, so a null request makes the getters return null (the key-type
 * count returns -1) and the actions do nothing. Supplying a key and chain proceeds with the
 * request, cancel cancels it and release ignores it.
 */
package webview

import android.os.Build
import android.webkit.ClientCertRequest
import androidx.annotation.RequiresApi
import hybrid.common.ClientCertRequest2
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class ClientCertRequestAdapter2(private val certRequest: ClientCertRequest?)  : ClientCertRequest2 {

    override fun getTag(): Any? {
        return certRequest
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getAcceptedIssuers(): Array<Principal?>? {
        return certRequest?.principals

    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getKeyTypeCount(): Int {
         // The count is -1 either when there is no request or when its key types are null.
         return certRequest?.keyTypes?.size ?: -1
    }

    override fun getKeyTypes(): Array<String?>? {
        return certRequest?.keyTypes
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setKeyAndChain(key: PrivateKey?, certChain: Array<X509Certificate?>?) {
        // The key and chain are passed to the request unchanged.
        certRequest?.proceed(key, certChain)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getKeyAlias(): String?  = certRequest?.host

     @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun cancel() {
        certRequest?.cancel()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun release() {
        // This ignores the request rather than cancelling it.
        certRequest?.ignore()
    }
}
