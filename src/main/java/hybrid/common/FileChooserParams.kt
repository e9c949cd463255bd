/*
 * Describes a tagged file chooser request: the settings it carries, an Intent it can build, and
 * turning an activity result into URIs.
 */
package hybrid.common

import android.content.Intent
import android.net.Uri

interface FileChooserParams : Tagged {
    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?

    val mode: Int
    val title: CharSequence?
    val isCaptureEnabled: Boolean
    val filenameHint: String?
    val acceptTypes: Array<String?>?

    fun createIntent(): Intent?
}
