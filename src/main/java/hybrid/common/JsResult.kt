package hybrid.common

/**
 * The page's answer to a JS dialog, passed on to the engine's own result.
 */
open class JsResult(private val onConfirm: (String?) -> Unit, private val onCancel: () -> Unit) {
    fun confirm() = onConfirm(null)

    fun cancel() = onCancel()

    protected fun confirmWith(value: String?) = onConfirm(value)
}

class JsPromptResult(onConfirm: (String?) -> Unit, onCancel: () -> Unit) : JsResult(onConfirm, onCancel) {
    fun confirm(result: String?) = confirmWith(result)
}
