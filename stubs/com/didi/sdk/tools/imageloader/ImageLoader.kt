// Stand-in for the tools SDK's ImageLoader (Glide wrapper): no network here; a load keeps the
// url on the NetImageView and reports the image as not loaded (onLoadFailed).
package com.didi.sdk.tools.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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

    /** Downloads and decodes the image at url (size hints unused); null when it can't be had. */
    @JvmStatic
    fun loadBitmapFromUrl(context: Context, url: String?, width: Int, height: Int): Bitmap? =
        runCatching { java.net.URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()

    /** Decodes the image file (size hints unused); null when missing or not an image. */
    @JvmStatic
    fun loadBitmapFromFile(context: Context, file: java.io.File?, width: Int, height: Int): Bitmap? =
        if (file == null || !file.exists()) null else BitmapFactory.decodeFile(file.absolutePath)
}
