/*
 * Callback interface with a single completion notification that carries no payload.
 */
package rallator.security

interface SecurityCallListener {

    fun onComplete()
}
