/*
 * Picks a Glide RequestManager for a fragment, context or view, and starts a load from a resource
 * of any type. Each getManager method returns null when its target cannot be used: a fragment that
 * is removing or not added, a detached view, or an activity that ActivityChecks reports as not
 * alive. Callers must check for null before passing the manager to loadRequest.
 */
package imageloader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.didi.sdk.tools.utils.ActivityChecks
import java.io.File

class GlideHelper {

    companion object RequestManagerFactory {

        /**
         * An Activity, or a ContextWrapper whose base is an Activity, is returned only when
         * ActivityChecks.isActivityAlive accepts it, and null otherwise. Any other context,
         * including a wrapper over a non-Activity base, is returned as it is. Only one level of
         * wrapping is unwrapped.
         */
        fun unwrapContext(context: Context): Context? {
            var result: Context? = null
            if (context is Activity) {
                if (ActivityChecks.isActivityAlive(context)) result = context
            } else if (context is ContextWrapper) {
                if (context.baseContext is Activity) {
                    if (ActivityChecks.isActivityAlive(context.baseContext as? Activity)) {
                        result = context.baseContext
                    }
                } else result = context
            } else {
                result = context
            }
            return result
        }

        /**
         * Smart casts make each branch call the matching load overload, so an Int goes to the
         * resource-id overload and a String to the string overload. Any other type goes to the
         * Object overload.
         */
        fun loadRequest(reqManager: RequestManager, res: Any): RequestBuilder<Drawable> {
            return when (res) {
                is String -> reqManager.load(res)
                is Int -> reqManager.load(res)
                is File -> reqManager.load(res)
                is Uri -> reqManager.load(res)
                is ByteArray -> reqManager.load(res)
                is Bitmap -> reqManager.load(res)
                is Drawable -> reqManager.load(res)
                else -> reqManager.load(res)
            }
        }

        fun getManagerFromFragment(fragment: Fragment): RequestManager? {
            // Glide.with needs an attached fragment, so a removing or unadded fragment yields
            // null.
            return if (!fragment.isRemoving && fragment.isAdded) {
                Glide.with(fragment)
            } else null
        }

        fun getManagerFromContext(context: Context): RequestManager? {
            val ctx = unwrapContext(context) ?: return null
            return when (ctx) {
                is FragmentActivity -> Glide.with(ctx)
                is Activity -> Glide.with(ctx)
                else -> Glide.with(ctx)
            }
        }

        fun getManagerFromView(view: View): RequestManager? {
            // Only a view attached to a window gets a manager.
            return if (view.isAttachedToWindow) {
                Glide.with(view)
            } else {
                null
            }
        }
    }

}
