// Stand-in for the permission SDK's explanation dialog (permission.PermissionDialog, a Kotlin
// object): holds the dialog shown while a permission is requested.
package permission

import android.app.Dialog

object PermissionDialog {
    var dialog: Dialog? = null

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
