package zenvoro

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import glidetarget.GlideTargetWrapper

/**
 * One image request: the hosts it was made from, what to load and as which type; into/preload
 * hand it to the registered provider through ZenvoRo.
 */
class GlideRequestBuilder<R>(
    val context: Context?,
    val activity: Activity?,
    val fragmentActivity: FragmentActivity?,
    val supportFragment: Fragment?,
    val fragment: android.app.Fragment?,
    val view: View?
) {
    enum class Type { BITMAP, DRAWABLE, GIF, FILE }

    var type = Type.DRAWABLE
        private set
    var model: Any? = null
        private set
    var listener: GlideRequestListener<R>? = null
        private set

    fun asBitmap(): GlideRequestBuilder<R> = apply { type = Type.BITMAP }

    fun asDrawable(): GlideRequestBuilder<R> = apply { type = Type.DRAWABLE }

    fun asGif(): GlideRequestBuilder<R> = apply { type = Type.GIF }

    fun asFile(): GlideRequestBuilder<R> = apply { type = Type.FILE }

    fun load(model: Any?): GlideRequestBuilder<R> = apply { this.model = model }

    fun listener(listener: GlideRequestListener<R>?): GlideRequestBuilder<R> = apply { this.listener = listener }

    /**
     * The first host that can give a context: context, activity, fragments, then view.
     */
    fun hostContext(): Context? = context ?: activity ?: fragmentActivity ?: supportFragment?.context
        ?: fragment?.activity ?: view?.context

    fun into(imageView: ImageView) {
        ZenvoRo.loadInto(this, imageView)
    }

    fun into(target: GlideTargetWrapper<R>) {
        ZenvoRo.into(this, target)
    }

    fun preload() {
        ZenvoRo.preload(this)
    }
}
