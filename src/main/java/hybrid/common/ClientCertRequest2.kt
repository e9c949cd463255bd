/*
 * Describes a client-certificate request: its accepted key types and issuers, choosing a key
 * through setKeyAndChain, cancelling, releasing, and a tag inherited from Tagged.
 */
package hybrid.common

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

interface ClientCertRequest2 : Tagged {
   fun cancel()
   fun getKeyTypeCount(): Int
   fun getKeyTypes(): Array<String?>?
   fun getAcceptedIssuers(): Array<Principal?>?
   fun setKeyAndChain(key: PrivateKey?, chain: Array<X509Certificate?>?)
   fun getKeyAlias(): String?
   fun release()
}
