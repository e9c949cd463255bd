/*
 * Single-method callback interface that receives one result of type O.
 */
package androidx.activity.result

public fun interface ActivityResultCallback<O> {
    public fun onActivityResult(result: O)
}
