/*
 * Passes each web view callback along a singly linked chain of handlers, starting at whichever
 * handler the web view calls first. A subclass overrides the callbacks it cares about and either
 * answers them itself or calls the base method, which hands the same arguments to the next
 * handler. Boolean callbacks end the chain with false and response callbacks end it with null.
 * Void callbacks just stop. The chain exists only through linkNext, so handlers must be linked
 * before events arrive for later ones to see them.
 */
package evleto

import android.graphics.Bitmap
import android.net.Uri
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import hybrid.common.FileChooserParams
import hybrid.common.JsPromptResult
import hybrid.common.JsResult
import hybrid.common.RenderProcessGoneDetail
import hybrid.common.ResourceError
import hybrid.common.ResourceRequest
import hybrid.common.ResourceResponse
import hybrid.common.ValueCallback
import webview.WebView2

/**
 * Chain of web view callback handlers: every callback is passed on to [next]
 * when one is set, otherwise the default result is returned.
 */
abstract class WebEventHandler {
    private val TAG = "FunctionItem"
    /**
     * Null marks the last handler; because the field is public and mutable, the chain can be
     * rewired at any time, and a handler linked back to an earlier one would forward without end.
     */
    var next: WebEventHandler? = null

    /**
     * Replaces any existing successor instead of appending: A.linkNext(B) then A.linkNext(C) drops
     * B, so A→B→C needs A.linkNext(B) and B.linkNext(C).
     */
    fun linkNext(next: WebEventHandler) {
        this.next = next
    }

    /**
     * The string form and the request form are chained independently, so a handler that overrides
     * only one never sees calls made through the other.
     */
    open fun shouldOverrideUrlLoading(view: WebView2?, url: String?): Boolean {
        return next?.shouldOverrideUrlLoading(view, url) ?: false
    }

    /**
     * Null means no handler in the chain supplied a response for this url.
     */
    open fun shouldInterceptUrl(
        view: WebView2?,
        url: String?
    ): ResourceResponse? {
        return next?.shouldInterceptUrl(view, url)
    }

    open fun shouldOverrideUrlLoading(
        view: WebView2?,
        request: ResourceRequest
    ): Boolean {
        return next?.shouldOverrideUrlLoading(view, request) ?: false
    }

    open fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean {
        return next?.onConsoleMessage(consoleMessage) ?: false
    }

    /**
     * Progress values pass through unchanged, so every handler sees the same number unless one
     * returns without calling the base method.
     */
    open fun onProgressChanged(view: WebView2?, newProgress: Int) {
        next?.onProgressChanged(view, newProgress)
    }

    open fun shouldInterceptRequest(
        view: WebView2?,
        request: ResourceRequest?
    ): ResourceResponse? {
        return next?.shouldInterceptRequest(view, request)
    }

    open fun onShowFileChooser(
        webView: WebView2?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return next?.onShowFileChooser(webView, filePathCallback, fileChooserParams) ?: false
    }

    /**
     * Error callbacks return nothing, so handlers can only observe them and cannot signal that one
     * was handled.
     */
    open fun onReceivedHttpError(
        view: WebView2?, request: ResourceRequest,
        errorResponse: ResourceResponse
    ) {
        next?.onReceivedHttpError(view, request, errorResponse);
    }

    open fun onReceivedResourceError(
        view: WebView2?,
        request: ResourceRequest,
        error: ResourceError
    ) {
        next?.onReceivedResourceError(view, request, error);
    }

    open fun onReceivedError(
        view: WebView2?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        next?.onReceivedError(view, errorCode, description, failingUrl);
    }

    open fun onJsConfirm(
        view: WebView2?,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        return next?.onJsConfirm(view, url, message, result) ?: false
    }

    open fun onJsBeforeUnload(
        view: WebView2?,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        return next?.onJsBeforeUnload(view, url, message, result) ?: false
    }

    open fun onJsPrompt(
        view: WebView2?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        // Like the other boolean callbacks, the end of the chain returns false for a prompt, so
        // an unhandled prompt is left to the web view.
        return next?.onJsPrompt(view, url, message, defaultValue, result) ?: false
    }

    open fun onReceivedTitle(view: WebView2?, title: String?) {
        next?.onReceivedTitle(view, title)
    }

    open fun onLoadResource(view: WebView2?, url: String?) {
        next?.onLoadResource(view, url)
    }

    open fun onPageFinished(view: WebView2?, url: String?) {
        next?.onPageFinished(view, url)
    }

    open fun onPageStarted(view: WebView2?, url: String?, favicon: Bitmap?) {
        next?.onPageStarted(view, url, favicon)
    }

    /**
     * False at the end of the chain reports that no handler dealt with the lost render process.
     */
    open fun onRenderProcessGone(
        view: WebView2?,
        detail: RenderProcessGoneDetail
    ): Boolean {
        return next?.onRenderProcessGone(view, detail) ?: false
    }

    /**
     * With no successor, nothing here invokes uploads, so a handler that wants a result delivered
     * must call it itself.
     */
    open fun openFileChooser(uploads: ValueCallback<Uri?>, acceptType: String?, capture: String?) {
        next?.openFileChooser(uploads, acceptType, capture);
    }
}
