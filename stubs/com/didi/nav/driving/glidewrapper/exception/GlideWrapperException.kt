// Stand-in for the image-loading wrapper SDK's load failure
// (com.didi.nav.driving.glidewrapper.exception.GlideWrapperException).
package com.didi.nav.driving.glidewrapper.exception

class GlideWrapperException(message: String?, cause: Throwable?) : Exception(message, cause)
