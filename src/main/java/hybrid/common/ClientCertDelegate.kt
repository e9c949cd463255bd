/*
 * Wraps a client-certificate request and forwards every call unchanged to the wrapped
 * ClientCertRequest2. Results come back exactly as the wrapped request returns them, so it can
 * stand wherever that interface is expected.
 */
package hybrid.common

import android.content.Context
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

class ClientCertDelegate(private val delegate: ClientCertRequest2, context: Context) : ClientCertRequest2{
    override fun cancel() {
        delegate.cancel()
    }

    override fun getTag(): Any? {
        return  delegate.getTag()
    }
    override fun getKeyTypeCount(): Int {
        return delegate.getKeyTypeCount()
    }

    override fun getKeyTypes(): Array<String?>? {
        return delegate.getKeyTypes()
    }

    override fun getAcceptedIssuers(): Array<Principal?>? {
        return delegate.getAcceptedIssuers()
    }

    /**
     * The key and the chain go to the wrapped request as they are given, nulls included, and
     * nothing is checked here.
     */
    override fun setKeyAndChain(key: PrivateKey?, certificates: Array<X509Certificate?>?) {
        delegate.setKeyAndChain(key,certificates)
    }

    override fun getKeyAlias(): String? {
        return delegate.getKeyAlias()
    }

    override fun release() {
       delegate.release()
    }
}
