package hybrid.common

/**
 * Why the page's render process went away.
 */
class RenderProcessGoneDetail(private val crashed: Boolean, private val priorityAtExit: Int) {
    fun didCrash(): Boolean = crashed

    fun rendererPriorityAtExit(): Int = priorityAtExit
}
