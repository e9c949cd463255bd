package zenvoro

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException
import cyritec.RequestIntoTarget
import glidetarget.GlideTargetWrapper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

/**
 * The app's image provider for ZenvoRo (registered in META-INF/services): fetches a URL over
 * HTTP on a worker, decodes it as the request's type and delivers it on the main thread; a file
 * request keeps the bytes in the host's cache folder. Loads are cancelled per host.
 */
class HttpRequestIntoTarget : RequestIntoTarget {

    private val executor = Executors.newFixedThreadPool(2)
    private val main = Handler(Looper.getMainLooper())
    private val pending = ConcurrentHashMap<Future<*>, GlideRequestBuilder<*>>()

    override fun clear(builder: GlideRequests) {
        cancel(builder)
    }

    override fun cancel(builder: GlideRequests) {
        for ((future, request) in pending) {
            if (sameHost(request, builder)) {
                future.cancel(true)
                pending.remove(future)
            }
        }
    }

    override fun <R> loadIntoTarget(builder: GlideRequestBuilder<R>, targetWrapper: GlideTargetWrapper<R>) {
        submit(builder, { targetWrapper.onResourceReady(it) }, { targetWrapper.onLoadFailed(it) })
    }

    override fun <R> loadIntoView(requestBuilder: GlideRequestBuilder<R>, imageView: ImageView) {
        submit(requestBuilder, {
            when (it) {
                is Bitmap -> imageView.setImageBitmap(it)
                is BitmapDrawable -> imageView.setImageDrawable(it)
            }
        }, null)
    }

    override fun <R> preload(builder: GlideRequestBuilder<R>) {
        submit(builder, null, null)
    }

    private fun <R> submit(builder: GlideRequestBuilder<R>, onReady: ((R) -> Unit)?, onFailed: ((Throwable) -> Unit)?) {
        var future: Future<*>? = null
        val task = FutureTask<Unit>({
            try {
                @Suppress("UNCHECKED_CAST")
                val resource = fetch(builder) as R
                main.post {
                    if (future?.isCancelled != true && builder.listener?.onResourceReady(resource, builder.model, true) != true) {
                        onReady?.invoke(resource)
                    }
                }
            } catch (e: Exception) {
                val error = GlideWrapperException(e.message, e)
                main.post {
                    if (future?.isCancelled != true && builder.listener?.onLoadFailed(error, builder.model, true) != true) {
                        onFailed?.invoke(error)
                    }
                }
            } finally {
                future?.let { pending.remove(it) }
            }
        }, Unit)
        future = task
        pending[task] = builder
        executor.execute(task)
    }

    private fun fetch(builder: GlideRequestBuilder<*>): Any {
        val url = builder.model?.toString() ?: throw IOException("nothing to load")
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            if (conn.responseCode / 100 != 2) {
                throw IOException("HTTP ${conn.responseCode} for $url")
            }
            val bytes = conn.inputStream.use { it.readBytes() }
            return when (builder.type) {
                GlideRequestBuilder.Type.FILE -> {
                    val dir = builder.hostContext()?.cacheDir ?: throw IOException("no context for $url")
                    File(dir, "zenvoro_" + url.hashCode().toUInt()).also { it.writeBytes(bytes) }
                }
                else -> {
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        ?: throw IOException("not an image: $url")
                    if (builder.type == GlideRequestBuilder.Type.BITMAP) bitmap
                    else BitmapDrawable(builder.hostContext()?.resources, bitmap)
                }
            }
        } finally {
            conn.disconnect()
        }
    }

    private fun sameHost(request: GlideRequestBuilder<*>, host: GlideRequests): Boolean {
        return (host.context != null && request.context === host.context) ||
            (host.activity != null && request.activity === host.activity) ||
            (host.fragmentActivity != null && request.fragmentActivity === host.fragmentActivity) ||
            (host.getSupportFragment() != null && request.supportFragment === host.getSupportFragment()) ||
            (host.fragment != null && request.fragment === host.fragment) ||
            (host.view != null && request.view === host.view)
    }
}
