package hybrid.common

/**
 * Whether a web result may be reported.
 */
interface ResultHandler {
    val tag: Any?
    fun setReport(report: Boolean)
    fun setAllowReporting(report: Boolean)
    fun setFlag(allowReporting: Boolean)
}
