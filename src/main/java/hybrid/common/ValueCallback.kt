/*
 * Declares a tagged callback that receives one value of type T.
 */
package hybrid.common

interface ValueCallback<T> : Tagged {
    fun onReceiveValue(value: T)

}
