package hybrid.common

/**
 * Why a resource failed to load.
 */
open class ResourceError(val errorCode: Int, val description: CharSequence?)

/** A page load error is reported as the error of its request. */
typealias WebError = ResourceError

/** An HTTP error answer for a request is reported as the response that carried it. */
typealias ErrorResponse = ResourceResponse
