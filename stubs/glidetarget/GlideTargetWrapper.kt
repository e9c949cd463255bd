// Stand-in for the image-loading wrapper SDK's target (glidetarget.GlideTargetWrapper): receives
// a loaded resource or the failure.
package glidetarget

abstract class GlideTargetWrapper<R> {
    abstract fun onResourceReady(resource: R)

    open fun onLoadFailed(e: Throwable?) {}
}
