/*
 * Callback that gets true or false when the offline state changes.
 */
package push

import annotations.ApiMarker

@ApiMarker
interface OfflineListener {
    fun onOfflineChanged(isOffline: Boolean)
}
