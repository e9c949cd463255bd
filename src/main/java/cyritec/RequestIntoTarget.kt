/*
 * Declares request operations on Glide types: clear and cancel act on a GlideRequests, while the
 * load and preload methods take a request builder.
 */
package cyritec

import android.widget.ImageView
import zenvoro.GlideRequestBuilder
import zenvoro.GlideRequests
import glidetarget.GlideTargetWrapper
import markers.ApiMarker

@ApiMarker
interface RequestIntoTarget{

    fun clear(builder: GlideRequests)

    fun cancel(builder: GlideRequests)

    /**
     * Sharing R forces the builder and the target wrapper to agree on the resource type at compile
     * time.
     */
    fun <R> loadIntoTarget(builder: GlideRequestBuilder<R>, targetWrapper: GlideTargetWrapper<R>)

    fun <R> loadIntoView(requestBuilder: GlideRequestBuilder<R>, imageView: ImageView)

    fun <R> preload(builder: GlideRequestBuilder<R>)
}
