/*
 * Wraps a ResultHandler and passes the tag read and each of its three setter calls to it
 * unchanged, keeping no state of its own.
 */
package hybrid.common

class DelegatingCallback(
    private val delegate: ResultHandler
) : ResultHandler {
    override val tag: Any?
        get() = delegate.tag

    override fun setReport(report: Boolean) {
        delegate.setReport(report)
    }

    override fun setAllowReporting(report: Boolean) {
        delegate.setAllowReporting(report)
    }

    override fun setFlag(allowReporting: Boolean) {
        delegate.setFlag(allowReporting)
    }

}
