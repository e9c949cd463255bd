/*
 * Entry point for image requests: the with* factories create a GlideRequests bound to a fragment,
 * activity, context or view, and the other methods pass built requests to one RequestIntoTarget
 * provider. That provider is looked up through ServiceFinder when the object is first initialized,
 * and every later call goes through it.
 */
package zenvoro

import annotation.ApiMarker

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import cyritec.RequestIntoTarget

import glidetarget.GlideTargetWrapper

import spi.ServiceFinder

object ZenvoRo {

  /**
   * Stays unassigned if the lookup finds no provider, and the first call that uses it then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var sBaseProvider:RequestIntoTarget

  init {
    loadProvider()
  }

  @ApiMarker
  @JvmStatic
  fun withFragment(fragment: Fragment): GlideRequests {
    return GlideRequests().setFragment(fragment)
  }

  @ApiMarker
  @JvmStatic
  fun withActivity(activity: Activity): GlideRequests {
    return GlideRequests().setActivity(activity)
  }

  @ApiMarker
  @JvmStatic
  fun withFragmentActivity(activity: FragmentActivity): GlideRequests {
    return GlideRequests().setFragmentActivity(activity)
  }

  @ApiMarker
  @JvmStatic
  fun withContext(context: Context): GlideRequests {
    return GlideRequests().setContext(context)
  }

  @ApiMarker
  @JvmStatic
  fun withView(view: View): GlideRequests {
    return GlideRequests().setView(view)
  }

  @ApiMarker
  @JvmStatic
  fun withSupportFragment(xFragment: androidx.fragment.app.Fragment): GlideRequests {
    return GlideRequests().setSupportFragment(xFragment)
  }


  // The last provider found by the service lookup wins.
  private fun loadProvider(){
    for (provider in ServiceFinder.load(RequestIntoTarget::class.java)) {
      sBaseProvider = provider
    }
  }

  fun <R> preload(builder: GlideRequestBuilder<R>) {
    sBaseProvider.preload(builder)
  }


  /**
   * Has no download call of its own: it converts the request with asFile and passes the result to
   * the provider's preload.
   */
  fun download(builder: GlideRequests) {
    sBaseProvider.preload(builder.asFile())
  }

  fun cancel(builder: GlideRequests) {
    sBaseProvider.cancel(builder)
  }

  fun <R> loadInto(builder: GlideRequestBuilder<R>,imageView: ImageView) {
    sBaseProvider.loadIntoView(builder,imageView)
  }

  fun <R> into(builder: GlideRequestBuilder<R>,targetWrapper:GlideTargetWrapper<R>) {
    sBaseProvider.loadIntoTarget(builder,targetWrapper)
  }

}
