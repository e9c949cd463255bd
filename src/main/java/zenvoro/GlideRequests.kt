/*
 * Collects the Android host objects a load should be tied to (context, activities, either kind of
 * fragment, view) through chainable setters, then hands them to a typed GlideRequestBuilder. Call
 * the setters first: each as*() or load() call passes the six references as they stand at that
 * moment to a new builder. Cancelling and downloading pass this whole object to ZenvoRo. clear()
 * nulls every reference.
 */
package zenvoro

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File

class GlideRequests {
    var context: Context?=null
        private set
    var activity:Activity?=null
        private set
    var fragmentActivity:FragmentActivity?=null
        private set
    /**
     * The androidx Fragment is kept apart from the platform fragment field below. It has its own
     * getter and setter, and both fragment kinds are passed to the builder side by side.
     */
    private var xFragment: Fragment?=null
    var fragment:android.app.Fragment?=null
        private set
    var view:View?=null
        private set

    /**
     * 加载目标并返回RequestBuilder用于构建需要加载的目标。
     *
     * @return RequestBuilder  用于构建get请求
     */

    fun asBitmap(): GlideRequestBuilder<Bitmap>{
        // This builder gets the references current at this call, so a setter called afterwards
        // does not change what it was given.
        val builder = GlideRequestBuilder<Bitmap>(context, activity, fragmentActivity, xFragment, fragment, view)
        builder.asBitmap()
        return builder
    }

    fun pauseRequests(){
        // Passes this holder, not any builder, to ZenvoRo.cancel.
        ZenvoRo.cancel(this)
    }

    fun getSupportFragment(): Fragment? {
        return xFragment
    }

    /**
     * 设置支持-fragment
     *
     * @param xFragment Fragment
     */
    fun setSupportFragment(xFragment: Fragment): GlideRequests {
        this.xFragment=xFragment
        return this
    }

    /**
     * 设置activity
     *
     * @param activity FragmentActivity
     */

    fun setFragmentActivity(activity: FragmentActivity): GlideRequests {
        this.fragmentActivity=activity
        return this
    }

    fun download() {
       ZenvoRo.download(this)
    }
    fun asDrawable(): GlideRequestBuilder<Drawable>{
        val builder = GlideRequestBuilder<Drawable>(context, activity, fragmentActivity, xFragment, fragment, view)
        builder.asDrawable()
        return builder
    }
    fun asGif(): GlideRequestBuilder<Drawable>{
        val builder = GlideRequestBuilder<Drawable>(context, activity, fragmentActivity, xFragment, fragment, view)
        // Typed as Drawable like asDrawable(). Only the builder.asGif() call differs.
        builder.asGif()
        return builder
    }
    fun asFile(): GlideRequestBuilder<File>{
        val builder = GlideRequestBuilder<File>(context, activity, fragmentActivity, xFragment, fragment, view)
        builder.asFile()
        return builder

    }
    fun clear(){
        // Resets only this object's six fields, leaving all to null until the setters are called
        // again.
        context=null
        activity=null
        fragmentActivity=null
        xFragment=null
        fragment=null
        view=null
    }

    /**
     * 设置activity
     *
     * @param activity Activity
     */
    fun setActivity(activity: Activity): GlideRequests {
        this.activity=activity
        return this
    }
    /**
     * 设置fragment
     *
     * @param fragment Fragment
     */
    fun setFragment(fragment: android.app.Fragment): GlideRequests {
        this.fragment=fragment
        return this
    }
    /**
     * 设置資源位址
     *
     */
    fun load(url: String?): GlideRequestBuilder<Drawable> {
        val builder = GlideRequestBuilder<Drawable>(context, activity, fragmentActivity, xFragment, fragment, view)
        // load(url) runs before asDrawable(), and a null url is passed through unchanged.
        builder.load(url)
        builder.asDrawable()
        return builder
    }
    /**
     * 设置资源处理与展示位置
     *
     * @param view View
     */
    fun setView(view: View): GlideRequests {
        this.view=view
        return this
    }

    /**
     * 设置context
     *
     * @param context
     */
    fun setContext(context: Context): GlideRequests {
        this.context=context
        return this
    }
}
