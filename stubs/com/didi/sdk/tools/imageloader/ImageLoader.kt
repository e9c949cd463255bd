// Stand-in for the tools SDK's ImageLoader (Glide wrapper): no network here; a load keeps the
// url on the NetImageView and reports the image as not loaded (onLoadFailed).
package com.didi.sdk.tools.imageloader

import android.graphics.drawable.Drawable
import com.didi.sdk.tools.widgets.NetImageView

object ImageLoader {

    interface Listener {
        fun onResourceReady(resource: Drawable?): Boolean

        fun onLoadFailed(): Boolean
    }

    interface ImageLoadListener {
        fun onLoadStart(): Boolean

        fun onLoadFailed(drawable: Drawable?): Boolean
    }

    @JvmStatic
    @JvmOverloads
    fun load(view: NetImageView, url: String?, listener: Listener? = null) {
        view.loadUrl(url)
        listener?.onLoadFailed()
    }
}
