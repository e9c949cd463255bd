/*
 * Callback that receives the title bar's new height as an Int.
 */
package home.titlebar

interface TitleBarListener {
    fun onTitleBarHeightChanged(height: Int)
}
